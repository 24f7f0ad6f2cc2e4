package app.guide.ui.main.actions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.hikvision.guide.ui.activity.main.MainActivity

/**
 * Opens this app's page in the system settings, where the storage permission can be granted.
 */
class SettingsClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The "package" scheme with this app's own package name selects its details page.
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.packageName, null)))
    }
}
