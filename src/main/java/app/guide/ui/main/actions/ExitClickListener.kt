/*
 * Handles an exit click by finishing the MainActivity and then every activity in ActivityStack. It
 * then asks ActivityManager to kill background processes for this package and ends the process
 * with System.exit(0).
 */
package app.guide.ui.main.actions

import android.app.ActivityManager
import android.content.Context
import android.view.View
import app.activity.ActivityStack
import com.hikvision.guide.ui.activity.main.MainActivity

class ExitClickListener(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {

        activity.finish()

        val stack = ActivityStack.create()
        val context: Context = activity
        try {
            stack.finishAll()
            // as? yields null when the service is not an ActivityManager, and then the kill step
            // is skipped.
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            am?.killBackgroundProcesses(context.packageName)
            System.exit(0)
        } catch (e: Exception) {
            // If an exception is thrown, its stack trace is printed and the steps after it,
            // including System.exit, do not run.
            e.printStackTrace()
        }
    }
}
