/*
 * Reads the question module list from a bundled JSON asset, choosing the file by the default
 * locale's language. It keeps only entries that are static or whose package is installed. As an
 * RxJava Function it takes a WeakReference to a Context, and it returns an empty list once that
 * context has been collected.
 */
package app.guide.question.data

import android.content.Context
import app.util.AppPreferences
import io.reactivex.functions.Function
import com.google.gson.Gson
import com.hikvision.guide.entity.question.QuestionData
import com.hikvision.guide.entity.question.QuestionInfo
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.Locale

object QuestionJsonLoader : Function<Any, Any> {
    override fun apply(context: Any): Any {

        // The cast is unchecked, so any other input type throws ClassCastException.
        val weakContext = context as WeakReference<Context>

        var questionInfo: QuestionInfo? = null
        weakContext.get()?.apply {
            val locale = Locale.getDefault()
            // Only the language code is compared, so a zh_TW locale also gets question.json.
            val lang = if (Locale.SIMPLIFIED_CHINESE.language == locale.language) {
                "inner/question.json"
            } else {
                "inner/question_en.json"
            }
            val gson = Gson()
            val inputStream = assets.open(lang)
            val inputStreamReader = InputStreamReader(inputStream)
            questionInfo = inputStreamReader.use { gson.fromJson(it, QuestionInfo::class.java) }
        }

        return questionInfo?.qaInfoS?.filter { (it.isStatic) || (AppPreferences.isPackageInstalled(it.packageName)) }?.toList() ?: mutableListOf<QuestionData>()
    }
}
