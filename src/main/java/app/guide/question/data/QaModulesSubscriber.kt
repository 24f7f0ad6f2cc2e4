package app.guide.question.data

import app.util.AppLog
import c.a.g.a_2
import com.hikvision.guide.entity.question.QuestionData
import com.hikvision.guide.ui.activity.question.QuestionPresenter

/**
 * Sends the modules to the view when one is attached; otherwise the result is dropped, and errors
 * are logged and shown.
 */
class QaModulesSubscriber(private val presenter: QuestionPresenter) : a_2<List<QuestionData>>() {
    override fun a(t: List<QuestionData>) {
        presenter.view?.showModules(t)
    }

    override fun b() {
        AppLog.info("getQaModulesData->onComplete")
    }

    override fun a(e: Throwable) {
        AppLog.error("getQaModulesData->" + e.message)
        presenter.view?.showError("getQaModulesData->" + e.message)
    }

}
