/*
 * Holds a presenter's view and its lazily created model. attachView creates the model only when
 * none exists. detachView clears the subscriptions in compositeDisposable and drops both
 * references, so the next attachView builds a fresh model.
 */
package app.mvp

import androidx.annotation.CallSuper
import io.reactivex.disposables.CompositeDisposable

abstract class BasePresenter<V : BaseView, M : BaseModel> {
    var view: V? = null
    var model: M? = null
    val compositeDisposable = CompositeDisposable()

    abstract fun createModel(): M

    @CallSuper
    open fun attachView(view: V) {
        this.view = view
        if (model == null) {
            model = createModel()
        }
    }

    @CallSuper
    open fun detachView() {
        if (model != null) {
            compositeDisposable.clear()
        }
        this.model = null
        this.view = null
    }
}
