/*
 * When the dialog is cancelled, calls invokeBaseAction(false) on the activity held by the owning
 * LicenceDialogClickListener.
 */
package app.guide.ui.main.actions

import android.content.DialogInterface

class DialogCancelListener(private val owner: LicenceDialogClickListener) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        // 对话框取消
        owner.activity.invokeBaseAction(false)
    }
}
