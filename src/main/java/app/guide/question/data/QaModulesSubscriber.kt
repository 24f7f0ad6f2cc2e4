/*
 * Sends each emitted QuestionData list to the presenter's view through showModules. An error is
 * logged and passed to showError with the prefix "getQaModulesData->", completion is only logged,
 * and nothing is shown while the view is null.
 */
package app.guide.question.data

import app.log.AppLog
import app.subscriber.DisposableSubscriber
import com.hikvision.guide.entity.question.QuestionData
import com.hikvision.guide.ui.activity.question.QuestionPresenter

class QaModulesSubscriber(private val presenter: QuestionPresenter) : DisposableSubscriber<List<QuestionData>>() {
    override fun onNext(t: List<QuestionData>) {
        presenter.view?.showModules(t)
    }

    override fun onComplete() {
        AppLog.info("getQaModulesData->onComplete")
    }

    override fun onError(e: Throwable) {
        AppLog.error("getQaModulesData->" + e.message)
        presenter.view?.showError("getQaModulesData->" + e.message)
    }

}
