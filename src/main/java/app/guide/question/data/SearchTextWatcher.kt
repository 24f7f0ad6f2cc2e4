package app.guide.question.data

import android.text.Editable
import android.text.TextWatcher
import com.hikvision.guide.ui.activity.question.QuestionActivity

/**
 * Shows the current module's questions whose title holds the typed text, all of them when it is
 * empty.
 */
class SearchTextWatcher(private val activity: QuestionActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as empty text, which shows the whole module.
        val text = s?.toString() ?: ""
        val currentId = QuestionActivity.getCurrentId(activity)
        // Always filters originalQaList, never the shown list, so deleting characters widens the
        // result again.
        activity.refreshQaList(activity.originalQaList.filter {
            // A null title matches only empty text; the match is case-sensitive.
            it.qaType == currentId && (text.isEmpty() || it.qaTitle?.contains(text) == true)
        })
    }
}
