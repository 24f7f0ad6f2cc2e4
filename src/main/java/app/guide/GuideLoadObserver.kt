/*
 * Receives the filtered guide list from the load stream and passes it, or the error message, to
 * the presenter's current view; once the view is detached, both are dropped without notice.
 */
package app.guide

import app.log.AppLog
import com.hikvision.guide.entity.guide.GuideData
import com.hikvision.guide.ui.activity.guide.GuidePresenter
import io.reactivex.observers.DisposableObserver

class GuideLoadObserver(val presenter: GuidePresenter) : DisposableObserver<Any>() {
    override fun onNext(t: Any) {
        val guide = t as List<GuideData>
        presenter.view?.showGuideData(guide)
    }

    override fun onComplete() {
        AppLog.info("getNavData->onComplete")
    }

    override fun onError(e: Throwable) {
        AppLog.error("getNavData->${e.message}")
        presenter.view?.showError("getNavData->${e.message}")
    }
}
