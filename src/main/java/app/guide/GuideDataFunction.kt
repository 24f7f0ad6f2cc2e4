/*
 * Rx mapping step that loads the guide list from a bundled JSON asset. It picks the Chinese file
 * when the default locale's language is zh and the English file otherwise. It then keeps only the
 * entries that are static or whose package is installed. If the context has already been
 * collected, it returns an empty list.
 */
package app.guide

import android.content.Context
import app.util.AppPreferences
import com.google.gson.Gson
import com.hikvision.guide.entity.guide.GuideData
import com.hikvision.guide.entity.guide.GuideInfo
import io.reactivex.functions.Function
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.Locale

object GuideDataFunction : Function<Any,Any> {
    override fun apply(t: Any): Any {

        // Input that is not a WeakReference throws ClassCastException, which the Rx map step
        // passes to the subscriber's onError.
        val weakReference: WeakReference<Context> = t as WeakReference<Context>
        var guideInfo: GuideInfo? = null
        val context = weakReference.get()

        if (context != null) {
            val loc: Locale = Locale.getDefault()
            val fileName = if ("zh" == loc.language) {
                "inner/guide.json"
            } else {
                "inner/guide_en.json"
            }

            val gson = Gson()
            val asset = context.assets.open(fileName)
            val reader = InputStreamReader(asset)
            guideInfo = reader.use { gson.fromJson(it,GuideInfo::class.java) }
        }

        val guideList = mutableListOf<GuideData>()

        // 筛选出 静态 或 已安装的项目
        guideInfo?.let { info ->
            info.guideDataS.forEach {
                if (it.isStatic || AppPreferences.isPackageInstalled(it.packageName)) {
                    guideList.add(it)
                }
            }
        }

        return guideList
    }
}
