/*
 * On click, inflates layout_dialog into a new AlertDialog and wires its controls. The cancel and
 * licence TextViews get DialogButtonListener with codes 0 and 1, and cancelling the dialog goes to
 * DialogCancelListener. The rgLoad RadioGroup stores the chosen display mode through
 * ShowFlagListener. activity is internal so that DialogCancelListener can reach it.
 */
package app.guide.ui.main.actions

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.display.guide.R
import com.hikvision.guide.ui.activity.main.MainActivity

class LicenceDialogClickListener(internal val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Inflating with a null parent means the root view's layout_ attributes are not applied.
        val dialogView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_dialog, null)
        // 获取dialog的子view
        val tvCancel = dialogView.findViewById<TextView>(R.id.tvCancel)
        val tvLicence = dialogView.findViewById<TextView>(R.id.tvLicence)
        val rgLoad = dialogView.findViewById<RadioGroup>(R.id.rgLoad)
        // 创建自定义样式dialog
        val dialog = AlertDialog.Builder(activity).setView(dialogView).create()
        // dialog的子view点击事件监听器
        tvCancel.setOnClickListener(DialogButtonListener(0, this, dialog))
        tvLicence.setOnClickListener(DialogButtonListener(1, this, dialog))

        // 对话框取消监听
        dialog.setOnCancelListener(DialogCancelListener(this))
        // 屏显方案
        rgLoad.setOnCheckedChangeListener(ShowFlagListener)

        // Each click builds and shows a fresh dialog, and no reference to earlier dialogs is kept.
        dialog.show()
    }

}
