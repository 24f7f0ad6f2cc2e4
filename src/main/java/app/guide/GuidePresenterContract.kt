/*
 * Presenter contract for the guide screen; getNavData returns a Disposable the caller may cancel,
 * or null.
 */
package app.guide

import android.content.Context
import app.mvp.MvpPresenter
import io.reactivex.disposables.Disposable

interface GuidePresenterContract : MvpPresenter<GuideView> {
    fun getNavData(context: Context): Disposable?
}
