package app.guide.question.data

import app.util.AppLog
import c.a.g.a_2
import com.hikvision.guide.entity.question.QuestionA
import com.hikvision.guide.ui.activity.question.QuestionPresenter

/**
 * Sends the navigation list to the view when one is attached; errors are logged and shown with a
 * loadNavData prefix.
 */
class NavDataSubscriber(private val presenter: QuestionPresenter) : a_2<List<QuestionA>>() {
    override fun a(t: List<QuestionA>) {
        presenter.view?.showNavList(t)
    }

    override fun b() {
        AppLog.info("loadNavData->onComplete")
    }

    override fun a(e: Throwable) {
        AppLog.error("loadNavData->" + e.message)
        presenter.view?.showError("loadNavData->" + e.message)
    }
}
