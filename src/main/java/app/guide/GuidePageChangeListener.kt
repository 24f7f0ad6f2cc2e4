/*
 * When a pager page is selected, checks the radio button at the same child index, skipping
 * children that are not RadioButtons, then asks GuideActivity to update its intro for that
 * position.
 */
package app.guide

import android.widget.RadioButton
import androidx.viewpager.widget.ViewPager
import com.hikvision.guide.ui.activity.guide.GuideActivity

class GuidePageChangeListener(val activity: GuideActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val radioButton = activity.radioGroupIndex.getChildAt(position) as? RadioButton
        radioButton?.isChecked = true
        GuideActivity.updateViewPagerIntroStatic(
            activity,
            GuideActivity.getCurRadioGroupPosition(activity), position)
    }
}
