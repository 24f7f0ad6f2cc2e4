/*
 * Handles MainActivity's messages. A message whose what equals activity.updateQrCodeWhat restarts
 * the HTTP service around a QR code update and returns true; any other message returns false.
 */
package app.guide.ui.main.actions

import android.os.Handler
import android.os.Message
import app.log.AppLog
import com.hikvision.guide.ui.activity.main.MainActivity

class MainMessageHandler(
        private val activity: MainActivity
) : Handler.Callback {

    override fun handleMessage(msg: Message?): Boolean {
        // A null message maps to -1, which reaches the else branch unless updateQrCodeWhat is
        // itself -1.
        return when (msg?.what ?: -1) {
            activity.updateQrCodeWhat -> {
                AppLog.info("MSG_UPDATE_QRCODE")
                // 更新号牌中的图片
                activity.stopHttpService()
                activity.updateQRCode()
                activity.startHttpService()
                true
            }
            else -> {
                false
            }
        }
    }

}
