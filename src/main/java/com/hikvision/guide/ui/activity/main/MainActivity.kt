/*
 * Runs the guide app's home screen: it shows the feature cards, serves and reads bundled files,
 * and shows a QR code for downloading the app. afterInit starts HttpService and copies the
 * question database, pictures and PDFs out of assets through a permission-checked loader. Each
 * asset group records its success in its own AppPreferences flag, and onCardViewClick reads those
 * flags to decide whether a card may open its screen or must retry the copy. A connectivity
 * receiver posts a message to the handler on every network change. updateQRCode works out the
 * device's current IPv4 address, encodes a download URL from it into a QR bitmap, saves it and
 * loads it into ivDownloadApk.
 */
package com.hikvision.guide.ui.activity.main

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.guide.base.common.util.ServiceBinder
import app.guide.ui.main.actions.ExitClickListener
import app.guide.ui.main.actions.LicenceDialogClickListener
import app.guide.ui.main.actions.MainMessageHandler
import app.guide.ui.main.actions.STORAGE_REQUEST_CODE
import app.guide.ui.main.actions.SettingsClickListener
import app.guide.ui.main.actions.handlePermissionsResult
import app.guide.ui.main.actions.loadFileWithPermissionCheck
import app.log.AppLog
import app.util.AppPreferences
import com.bumptech.glide.Glide
import com.display.guide.R
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.hikvision.guide.code.HttpService
import com.hikvision.guide.common.BaseApplication
import com.hikvision.guide.ui.BaseGuideActivity
import com.hikvision.guide.ui.activity.guide.GuideActivity
import com.hikvision.guide.ui.activity.instruction.InstructionActivity
import com.hikvision.guide.ui.activity.licence.LicenseInfoActivity
import com.hikvision.guide.ui.activity.question.QuestionActivity
import common.device.DeviceInfo
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration
import java.util.HashMap
import java.util.Locale

class MainActivity : BaseGuideActivity() {
    internal lateinit var tvAbout : ImageView
    internal lateinit var llParent : View // 底层父View
    internal lateinit var rlQuestion : RelativeLayout
    internal lateinit var tvExit : ImageView
    internal lateinit var tvCommonTitle : TextView
    internal lateinit var ivDownloadApk : ImageView
    private lateinit var netChangeReceiver: BroadcastReceiver
    /**
     * Message code that netChangeReceiver posts to handler for every connectivity broadcast it
     * receives.
     */
    val updateQrCodeWhat : Int = 1000
    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * activity, and messages are dispatched to MainMessageHandler, which holds this activity.
     */
    private var handler: Handler = Handler(MainMessageHandler(this))

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLog.info("MainActivity-onCreate")
    }

    override fun onDestroy() {
        val binder : ServiceBinder = ServiceBinder.get(this)//先解绑，再销毁
        binder.connection?.let {
            it.enabled = false
            binder.connection = null
        }
        super.onDestroy()

        AppLog.info("MainActivity-onDestroy")

        stopHttpService()

        // netChangeReceiver is lateinit and is only assigned in initListener, so this throws
        // UninitializedPropertyAccessException if initListener never ran.
        unregisterReceiver(netChangeReceiver)
    }

    /**
     * Handles the result of a runtime permission request.
     *
     * @param requestCode The request code passed in requestPermissions
     * @param permissions The requested permissions.
     * @param grantResults The grant results for the corresponding permissions
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handlePermissionsResult(this, requestCode, grantResults)
    }

    override fun initView() {
        tvCommonTitle.visibility = View.VISIBLE

        val language = Locale.getDefault().language

        // The question card is shown only when the default locale's language code is exactly "zh",
        // for example zh-CN or zh-TW; every other language hides it and frees its space with GONE.
        if ("zh" == language) {
            rlQuestion.visibility = View.VISIBLE
        } else {
            rlQuestion.visibility = View.GONE
        }
    }

    override fun initListener() {

        tvAbout.setOnClickListener(LicenceDialogClickListener(this))

        tvExit.setOnClickListener(ExitClickListener(this))

        // change 广播接收者,网络变化后，需要重新更新二维码
        netChangeReceiver = object : BroadcastReceiver(){
            // The network type is only logged. With or without an active network the same message
            // is sent, so every connectivity change produces exactly one updateQrCodeWhat message.
            override fun onReceive(context: Context, intent: Intent) {
                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null){
                    when(activeNetworkInfo.type){
                        ConnectivityManager.TYPE_MOBILE -> AppLog.info("TYPE_MOBILE")
                        ConnectivityManager.TYPE_WIFI -> AppLog.info("TYPE_WIFI")
                        ConnectivityManager.TYPE_ETHERNET -> AppLog.info("TYPE_ETHERNET")
                        else -> AppLog.info("other")
                    }
                    handler.sendEmptyMessage(updateQrCodeWhat)
                }else{
                    AppLog.info("no network")
                    handler.sendEmptyMessage(updateQrCodeWhat)
                }

            }
        }

        // Registered here and unregistered in onDestroy, so the receiver lives for as long as the
        // activity does.
        registerReceiver(netChangeReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))

    }

    override fun afterInit() {

        // The HTTP service is started before the asset copy begins; stopHttpService in onDestroy
        // ends it.
        startHttpService()

        //文件初始化及存储路径的初始化
        loadFileWithPermissionCheck(this)
    }

    /**
     * 拷贝 assets下的文件操作
     */
    fun loadFile() {
        var inputStream : InputStream?
        var fileOutputStream: FileOutputStream? = null
        var folderPath : File
        var file : File
        // An 8 KiB buffer that is reused by all three copy loops below.
        val buffer = ByteArray(1024 * 8)
        // Root of the app's private data folder, for example "/data/data/" followed by the package
        // name when getDataDirectory returns "/data".
        val dataPackage = Environment.getDataDirectory().toString() + "/data/" + packageName

        // 数据库文件
        val libraryFlag = AppPreferences.getBoolean("updateDbFlag")
        AppLog.info("loadFile=" + libraryFlag)
        // The copy runs only while updateDbFlag is false, so the bundled database is copied again
        // on each call until one copy succeeds.
        if (!libraryFlag) {

            try {
                inputStream = assets.open("question.db")

                folderPath = File(dataPackage + "/databases")
                if (!(folderPath.exists() || folderPath.mkdirs())) {
                    //mkdirs 失败，所有Fragment及Activity需要等待其他处理，按返回键或一直停留在此
                    throw RuntimeException(getString(R.string.db_dir_write_error))
                }

                file = File(folderPath, "question.db")

                // An existing file is reused rather than failing; createNewFile is only attempted
                // when the file is missing.
                if (!(file.exists() || file.createNewFile())) {
                    throw RuntimeException(getString(R.string.db_file_write_error))
                }

                // append=false truncates the file, so a leftover partial copy from an earlier
                // failed attempt is fully overwritten.
                fileOutputStream = FileOutputStream(file, false)

                var readSize : Int = inputStream.read(buffer)
                while (readSize != -1) {
                    fileOutputStream.write(buffer, 0, readSize)
                    readSize = inputStream.read(buffer)
                }
                inputStream.close()

                AppLog.info("loadFile-success")
                // The flag is set only after the whole stream has been written; any exception
                // skips this line and leaves the flag false, so the next loadFile retries.
                AppPreferences.put("updateDbFlag", true)
            } catch (e: Exception) {
                AppLog.error("db file write error!")
            } finally {
                fileOutputStream?.close()
            }
        } else {
            AppLog.info("had load dbFile")
        }

        // 图片文件
        if (!AppPreferences.getBoolean("updatePicFlag")) {
            try {
                val fileNames: Array<String>? = assets.list("pic")
                // A missing or empty pic folder is only logged and leaves updatePicFlag false, so
                // the compass card keeps asking for a reload.
                if (fileNames == null || fileNames.isEmpty()) {
                    AppLog.error("pic dir not exists")
                } else {
                    folderPath = File(dataPackage + "/pic")
                    if (!(folderPath.exists() || folderPath.mkdirs())) {
                        //mkdirs 失败，所有Fragment及Activity需要等待其他处理，按返回键或一直停留在此
                        throw RuntimeException(getString(R.string.pic_dir_write_error))
                    }

                    // Each top-level entry under pic is treated as a subfolder and mirrored under
                    // dataPackage/pic with the same name.
                    for (i in fileNames.indices) {
                        val subFolder = File(folderPath, fileNames[i])
                        if (!(subFolder.exists() || subFolder.mkdirs())) {
                            throw RuntimeException(getString(R.string.pic_dir_write_error))
                        }

                        // 子目录无法列出时结束整个拷贝流程
                        val pictureNames = assets.list("pic/" + fileNames[i]) ?: return
                        // Reaching the return above exits loadFile itself, so updatePicFlag stays
                        // false and the PDF section below is skipped for this call.
                        for (j in pictureNames.indices) {

                            file = File(subFolder, pictureNames[j])
                            if (!(file.exists() || file.createNewFile())) {
                                throw RuntimeException(getString(R.string.pic_file_write_error))
                            }

                            // ↓↓↓ 文件输出
                            inputStream = assets.open("pic/" + fileNames[i] + "/" + pictureNames[j])

                            // Both streams of a file are closed once it is copied; the finally
                            // block closes the output stream that a failed copy leaves open.
                            fileOutputStream = FileOutputStream(file, false)
                            var readSize : Int = inputStream.read(buffer)
                            while (readSize != -1) {
                                fileOutputStream.write(buffer, 0, readSize)
                                readSize = inputStream.read(buffer)
                            }
                            inputStream.close()
                            fileOutputStream.close()
                        }
                    }

                    AppLog.info("load-pic-success")
                    // This is reached only after every subfolder and every picture has been
                    // copied; a failure on any single file leaves the flag false.
                    AppPreferences.put("updatePicFlag", true)
                }
            } catch (e: Exception) {
                AppLog.error("pic/** write error")
            } finally {
                fileOutputStream?.close()
            }
        } else {
            AppLog.info("had load pic")
        }

        // pdf文件
        if (!AppPreferences.getBoolean("updatePdfFlag")) {
            try {
                val fileNames: Array<String>? = assets.list("pdf")
                // A null listing returns from loadFile without logging; an empty array still
                // passes, copies nothing and sets updatePdfFlag.
                if (fileNames == null) {
                    return
                }

                folderPath = File(dataPackage + "/pdf")
                if (!(folderPath.exists() || folderPath.mkdirs())) {
                    throw RuntimeException(getString(R.string.pdf_dir_write_error))
                }

                // PDFs are copied flat into dataPackage/pdf, one file per asset name, with no
                // subfolders.
                for (i in fileNames.indices) {
                    file = File(folderPath, fileNames[i])
                    if (!(file.exists() || file.createNewFile())) {
                        throw RuntimeException(getString(R.string.pdf_dir_write_error))
                    }

                    inputStream = assets.open("pdf/" + fileNames[i])
                    fileOutputStream = FileOutputStream(file, false)
                    var readSize : Int = inputStream.read(buffer)
                    while (readSize != -1) {
                        fileOutputStream.write(buffer, 0, readSize)
                        readSize = inputStream.read(buffer)
                    }
                    inputStream.close()
                    fileOutputStream.close()
                }

                AppLog.info("load-pdf-success")
                AppPreferences.put("updatePdfFlag", true)
            } catch (e: Exception) {
                AppLog.error("pdf file write error!")
            } finally {
                fileOutputStream?.close()
            }
        } else {
            AppLog.info("had load pdf")
        }

    }


    /**
     * Show a permission denied Snackbar with a settings action.
     */
    fun onPermissionDenied() {
        AppLog.info("onPermissionDenied")
        // The Snackbar is anchored to llParent, and its action button hands off to
        // SettingsClickListener.
        Snackbar.make(llParent, "应用需使用文件读写权限，请通过！", Snackbar.LENGTH_LONG)
                .setAction("设置", SettingsClickListener(this))
                .apply {
                    this.view.setBackgroundColor(resources.getColor(R.color.colorPrimary))
                }.show()
    }
    /**
     * Requests the storage read and write permissions.
     */
    fun onRationale() {
        AppLog.info("onRationale")
        // Runtime permission requests exist only from API 23 onward; below that this method only
        // logs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The result comes back to onRequestPermissionsResult with STORAGE_REQUEST_CODE as its
            // requestCode.
            this.requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    STORAGE_REQUEST_CODE
            )
        }
    }

    fun startHttpService(){
        startService(Intent(this, HttpService::class.java))
    }

    fun stopHttpService(){
        stopService(Intent(this,HttpService::class.java))
    }

    /**
     * change时更新二维码
     */
    fun updateQRCode(){
        // The leading slash is harmless: File(parent, child) still resolves the name inside
        // folderPath. The timestamp gives each call a new file name.
        val apkName : String = "/apk" + System.currentTimeMillis()
        // In both branches the folder is private to the app; the storage state only chooses
        // between the data folder and cacheDir.
        val downloadRoot : String = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED){
            val sdcardDir : File = Environment.getDataDirectory()
            sdcardDir.path + "/data/" + packageName + "/qrCode"
        }else{
            cacheDir.path + "/qrCode"
        }

        val folderPath = File(downloadRoot)
        // Every file already in the folder is deleted first, so only the newest QR image remains.
        // A folder that cannot be created throws, and the exception reaches the caller.
        if (!(folderPath.exists() || folderPath.mkdirs())) {
            throw RuntimeException("mkdirs exception")
        }else{
            val listFiles = folderPath.listFiles()
            if (listFiles != null){
                for (file in listFiles){
                    file.delete()
                }
            }
        }

        val apkFile = File(folderPath,apkName)
        if (!(apkFile.exists() || apkFile.createNewFile())) {
            throw RuntimeException("createNewFile exception")
        }
        val filePath : String = apkFile.path

        val connectivityManager = BaseApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo

        var ipAddress : String? = null
        // The address stays null when there is no connected network or the type is not mobile,
        // Wi-Fi or Ethernet.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            if (ConnectivityManager.TYPE_MOBILE == activeNetworkInfo.type) {
                val networkInterfaceEnumeration: Enumeration<NetworkInterface>
                try {
                    networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces()
                    // The labelled break leaves both loops at the first non-loopback IPv4 address,
                    // taking interfaces in the order the enumeration returns them.
                    search@ while (networkInterfaceEnumeration.hasMoreElements()) {
                        val networkInterface = networkInterfaceEnumeration.nextElement()
                        val inetAddresses: Enumeration<InetAddress> = networkInterface.inetAddresses
                        while (inetAddresses.hasMoreElements()) {
                            val address = inetAddresses.nextElement()
                            if (!address.isLoopbackAddress && address is Inet4Address) {
                                ipAddress = address.getHostAddress()
                                break@search
                            }
                        }
                    }
                } catch (e: SocketException) {
                    e.printStackTrace()
                }

            } else if (ConnectivityManager.TYPE_WIFI == activeNetworkInfo.type) {
                val wifiManager = BaseApplication.getAppContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiManager.connectionInfo
                // WifiInfo.ipAddress stores the lowest octet in the lowest byte, so reading bytes
                // from the bottom up gives dotted order. For example, 0x0101A8C0 yields
                // 192.168.1.1.
                ipAddress = "${(wifiInfo.ipAddress.shr(0)) and  0xFF }.${(wifiInfo.ipAddress.shr(8))and  0xFF }.${(wifiInfo.ipAddress.shr(16))and  0xFF }.${(wifiInfo.ipAddress.shr(24))and  0xFF }"

            } else if (ConnectivityManager.TYPE_ETHERNET == activeNetworkInfo.type) {
                var process: Process? = null
                var bufferedReader: BufferedReader? = null
                try {
                    // Only the first line of the property's output is used; readLine returns null
                    // when nothing is printed, which later takes the no-network branch.
                    process = Runtime.getRuntime().exec("getprop dhcp.eth0.ipaddress")
                    bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
                    ipAddress = bufferedReader.readLine()
                } catch (e: IOException) {
                    ipAddress = null
                } finally {

                    try {
                        bufferedReader?.close()
                    } catch (e: IOException) {
                        AppLog.error(" reader.close error")
                    }

                    // The reader is closed before the process is destroyed, and each step is
                    // null-guarded because either may never have been created.
                    process?.destroy()
                }
            }
        }
        AppLog.info("ipAddress=$ipAddress")

        val deviceType = DeviceInfo.getInstance().deviceType

        // The check is case-sensitive and needs "DS" somewhere in the device type. A null or empty
        // type falls through to the default image.
        if (!deviceType.isNullOrEmpty() && deviceType.contains("DS")){
           if (ipAddress.isNullOrEmpty()){
               //无网络，显示bitmap
               Glide.with(this@MainActivity).load(R.drawable.hello).into(ivDownloadApk)
           }else{
               val apkPath : String = "http://$ipAddress:8282/download/app-focsign-guide.apk"
               var result : Bitmap? = null
               var isDownSuccess = false
               try {
                   if ("" != apkPath && apkPath.isNotEmpty()) {
                       // The QR code is rendered at a fixed 240 by 240 pixels.
                       val w = 240
                       val h = 240
                       val hints : MutableMap<EncodeHintType,Any> = HashMap()
                       hints[EncodeHintType.CHARACTER_SET] = "utf-8"
                       // The lowest error-correction level and a zero margin keep the modules as
                       // large as possible within 240 pixels.
                       hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
                       hints[EncodeHintType.MARGIN] = 0
                       val writer = QRCodeWriter()
                       val matrix = writer.encode(apkPath, BarcodeFormat.QR_CODE, w, h, hints)
                       val pixels = IntArray(w * h)
                       for (y in 0 until h) {
                           for (x in 0 until w) {
                               // The matrix is flattened row by row, so for example x=5, y=2 lands
                               // at index 2*240+5 = 485. Set modules become black and the rest
                               // white.
                               pixels[y * w + x] = if(matrix.get(x, y)) Color.BLACK else Color.WHITE
                           }
                       }
                       result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                       result.setPixels(pixels, 0, w, 0, 0, w, h)

                       //保存图片到本地
                       isDownSuccess = FileOutputStream(filePath).use { result.compress(Bitmap.CompressFormat.JPEG, 50, it) }
                   }
               } catch (e : WriterException) {
                   e.printStackTrace()
               } catch (e : IOException) {
                   e.printStackTrace()
               }

               AppLog.info("qrPath-filePath=$filePath")
               // isDownSuccess holds compress's return value. If encoding throws or compress
               // returns false, nothing is loaded and ivDownloadApk keeps its previous image.
               if (isDownSuccess) {
                   Glide.with(this@MainActivity).load(filePath).into(ivDownloadApk)
               }
           }
        }else{
            // 非DS设备，显示默认图片
            Glide.with(this@MainActivity).load(R.drawable.other).into(ivDownloadApk)
        }
    }

    fun onCardViewClick(view: View){
        // Each card checks the preference flag for the asset group its screen needs. When the flag
        // is false, it shows a toast and starts the permission-checked copy again instead of
        // opening the screen.
        when (view.id) {
            R.id.rl_compass -> {// 指南针
                // Pictures gate GuideActivity, PDFs gate InstructionActivity and the database
                // gates QuestionActivity.
                if (AppPreferences.getBoolean("updatePicFlag")) {
                    goNextActivity(GuideActivity::class.java)
                } else {
                    Toast.makeText(this, getString(R.string.file_error_and_restart), Toast.LENGTH_SHORT).show()
                    loadFileWithPermissionCheck(this)
                }
            }
            R.id.rl_introduce -> {
                if (AppPreferences.getBoolean("updatePdfFlag")) {
                    goNextActivity(InstructionActivity::class.java)
                } else {
                    loadFileWithPermissionCheck(this)
                    Toast.makeText(this, getString(R.string.file_error_and_restart), Toast.LENGTH_SHORT).show()
                    loadFileWithPermissionCheck(this)
                }
            }
            R.id.rl_question -> {
                if (AppPreferences.getBoolean("updateDbFlag")) {
                    goNextActivity(QuestionActivity::class.java)
                } else {
                    Toast.makeText(this, getString(R.string.file_error_and_restart), Toast.LENGTH_SHORT).show()
                    loadFileWithPermissionCheck(this)
                }
            }
        }
    }

    /**
     * The about dialog's base action: true (the licence button) opens the licence list; false
     * (cancel) only closes the dialog.
     */
    fun invokeBaseAction(openLicence: Boolean) {
        // Only true starts an activity; false does nothing here.
        if (openLicence) {
            goNextActivity(LicenseInfoActivity::class.java)
        }
    }

    private fun goNextActivity(aClass: Class<*>){
        startActivity(Intent(this, aClass))
    }

}
