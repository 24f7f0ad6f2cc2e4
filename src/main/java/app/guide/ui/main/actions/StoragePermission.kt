package app.guide.ui.main.actions

import android.Manifest
import androidx.core.app.ActivityCompat
import com.hikvision.guide.ui.activity.main.MainActivity
import permissions.dispatcher.PermissionUtils

/**
 * Both are requested together, and both must be granted.
 */
private val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * The same code is used when requesting and in handlePermissionsResult; change both together.
 */
const val STORAGE_REQUEST_CODE = 0

/**
 * 加载文件
 */
fun loadFileWithPermissionCheck(activity: MainActivity) {

    // Both read and write must already be granted before the copy runs without asking.
    if (PermissionUtils.hasSelfPermissions(activity, *STORAGE_PERMISSIONS)) {
        // Already granted: no request is made.
        activity.loadFile()
        return
    }

    // 需要说明权限用途时先提示，否则直接申请权限
    if (PermissionUtils.shouldShowRequestPermissionRationale(activity, *STORAGE_PERMISSIONS)) {
        // When a rationale is due, the request goes through onRationale instead of
        // asking the system directly.
        activity.onRationale()
    } else {
        // Asynchronous; the answer arrives through the activity's permission result, to be passed
        // to handlePermissionsResult.
        ActivityCompat.requestPermissions(activity,
                STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE)
    }
}

/**
 * 处理存储权限的申请结果
 */
fun handlePermissionsResult(activity: MainActivity, requestCode: Int, grantResults: IntArray) {
    // Only results for STORAGE_REQUEST_CODE, which both requests use, are handled here.
    if (requestCode == STORAGE_REQUEST_CODE) {
        // Every entry of grantResults must be granted; one denial shows the snackbar.
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            // 所需的所有权限均被授予
            activity.loadFile()
        } else {
            // 申请任何一个权限被拒绝，显示为提示
            activity.onPermissionDenied()
        }
    }
}
