/*
 * Callbacks for the instruction screen; @JvmSuppressWildcards keeps the List parameter free of
 * wildcards when seen from Java.
 */
package app.instruction

import app.mvp.BaseView
import com.hikvision.guide.entity.instruction.InstructionData

@JvmSuppressWildcards
interface InstructionView : BaseView {
    fun showInstructionData(data: List<InstructionData>)
    fun showError(error: String)
}
