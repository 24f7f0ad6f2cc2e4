/*
 * Rx mapping step that loads instruction entries from a bundled JSON asset. It chooses the Chinese
 * file when the default locale's language is zh and the English file otherwise. It then keeps only
 * the entries that are static or whose package is installed. If the weakly held context has been
 * collected, no asset is read and the result is empty.
 */
package app.instruction

import android.content.Context
import app.util.AppPreferences
import com.google.gson.Gson
import com.hikvision.guide.entity.instruction.InstructionData
import com.hikvision.guide.entity.instruction.InstructionInfo
import io.reactivex.functions.Function
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.Locale

object InstructionDataFunction : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // Input that is not a WeakReference throws ClassCastException, which the Rx map step
        // routes to onError.
        val weakReference: WeakReference<Context> = t as WeakReference<Context>
        var instructionInfo: InstructionInfo? = null
        val context = weakReference.get()

        if (context != null) {
            val loc: Locale = Locale.getDefault()
            val fileName = if ("zh" == loc.language) {
                "inner/instruction.json"
            } else {
                "inner/instruction_en.json"
            }

            val gson = Gson()
            val asset = context.assets.open(fileName)
            val reader = InputStreamReader(asset)
            instructionInfo = reader.use { gson.fromJson(it, InstructionInfo::class.java) }
        }
        val instructionList = mutableListOf<InstructionData>()
        // keeps items that are static or whose package is installed
        instructionInfo?.let { info ->
            info.instructionDataS.forEach {
                if (it.isStatic || AppPreferences.isPackageInstalled(it.packageName)) {
                    instructionList.add(it)
                }
            }

        }

        // toList hands out a separate copy, so the subscriber never shares the list being built
        // here.
        return instructionList.toList()
    }
}
