package app.guide.ui.main.actions

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * A button of the about dialog: closes the dialog and runs the base action, true for the licence
 * button (index 1), false for cancel.
 */
class DialogButtonListener(
        private val index: Int,
        private val owner: LicenceDialogClickListener,
        private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Dismissed first, so the action runs with the dialog already gone.
        dialog.dismiss()
        // Any index other than 1 passes false.
        owner.activity.invokeBaseAction(index == 1)
    }
}
