/*
 * Stores the checked radio button's display mode under the "showFlag" preference: rbAll 0,
 * rbFocSign 1, rbBoard 2 and rbDefault -1. Any other id leaves the stored value unchanged. As an
 * object, one instance serves every dialog.
 */
package app.guide.ui.main.actions

import android.widget.RadioGroup
import app.util.AppPreferences
import com.display.guide.R

object ShowFlagListener : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbAll -> {
                AppPreferences.put("showFlag", 0)
            }
            R.id.rbBoard -> {
                AppPreferences.put("showFlag", 2)
            }
            R.id.rbFocSign -> {
                AppPreferences.put("showFlag", 1)
            }
            R.id.rbDefault -> {
                AppPreferences.put("showFlag", -1)
            }
            else -> {
            }
        }
    }
}
