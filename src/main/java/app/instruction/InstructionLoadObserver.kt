/*
 * Receives the instruction list from the load stream and forwards it, or the error message, to the
 * presenter's view; when the view is null after detaching, both are dropped and only the log entry
 * remains.
 */
package app.instruction

import app.log.AppLog
import com.hikvision.guide.entity.instruction.InstructionData
import com.hikvision.guide.ui.activity.instruction.InstructionPresenter
import io.reactivex.observers.DisposableObserver

class InstructionLoadObserver(val presenter: InstructionPresenter) : DisposableObserver<Any>() {
    override fun onNext(t: Any) {
        val instructions = t as List<InstructionData>
        presenter.view?.showInstructionData(instructions)
    }

    override fun onComplete() {
        AppLog.info("getNavData->onComplete")
    }

    override fun onError(e: Throwable) {
        AppLog.error("getNavData->${e.message}")
        presenter.view?.showError("getNavData->${e.message}")
    }
}
