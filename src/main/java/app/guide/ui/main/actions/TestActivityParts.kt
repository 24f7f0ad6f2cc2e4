/*
 * Three small types that each keep the TestActivity they are built with; the radio group listener
 * ignores every check change.
 */
package app.guide.ui.main.actions

import android.widget.RadioGroup
import com.hikvision.guide.ui.activity.main.TestActivity

/**
 * The parts that TestActivity only constructs with itself.
 */
class TestActivityInitializer(val activity: TestActivity)

class PackageScanTask(val activity: TestActivity)

class RadioGroupCheckListener(val activity: TestActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {}
}
