/*
 * When a tab is checked, moves the pager to checkedId and updates the intro; the checked button's
 * view id is used directly as the page index.
 */
package app.guide

import android.widget.RadioGroup
import com.hikvision.guide.ui.activity.guide.GuideActivity

class GuideTabCheckListener(val activity: GuideActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        activity.vpGuidePic.currentItem = checkedId
        GuideActivity.updateViewPagerIntroStatic(
            activity,
            GuideActivity.getCurRadioGroupPosition(activity), checkedId)
    }
}
