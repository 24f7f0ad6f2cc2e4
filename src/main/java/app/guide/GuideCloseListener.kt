/*
 * Click handler that finishes the given GuideActivity, whatever view was clicked.
 */
package app.guide

import android.view.View
import com.hikvision.guide.ui.activity.guide.GuideActivity

class GuideCloseListener(val activity: GuideActivity) :View.OnClickListener{
    override fun onClick(v: View?) {
        activity.finish()
    }
}
