/*
 * Presenter contract that is also a lifecycle observer, so detachView runs on the owner's
 * ON_DESTROY once the presenter is registered.
 */
package app.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

interface MvpPresenter<V : BaseView> : LifecycleObserver {
    fun attachView(v: V)

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun detachView()
}
