/*
 * Sends each emitted QuestionA list to the presenter's view through showNavList. An error is
 * logged and shown with the prefix "loadNavData->", completion is only logged, and nothing is
 * shown while the view is null.
 */
package app.guide.question.data

import app.log.AppLog
import app.subscriber.DisposableSubscriber
import com.hikvision.guide.entity.question.QuestionA
import com.hikvision.guide.ui.activity.question.QuestionPresenter

class NavDataSubscriber(private val presenter: QuestionPresenter) : DisposableSubscriber<List<QuestionA>>() {
    override fun onNext(t: List<QuestionA>) {
        presenter.view?.showNavList(t)
    }

    override fun onComplete() {
        AppLog.info("loadNavData->onComplete")
    }

    override fun onError(e: Throwable) {
        AppLog.error("loadNavData->" + e.message)
        presenter.view?.showError("loadNavData->" + e.message)
    }
}
