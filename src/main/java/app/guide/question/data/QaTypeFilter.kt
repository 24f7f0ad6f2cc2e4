package app.guide.question.data

import com.hikvision.guide.entity.question.QuestionA
import com.hikvision.guide.ui.activity.question.QuestionActivity
import java.util.function.Predicate

/**
 * True for a question outside the current module, which is then removed.
 */
class QaTypeFilter(private val activity: QuestionActivity) : Predicate<QuestionA> {
    /**
     * True means the question belongs to another module. The current id is read on every test, so
     * a module switch applies at once.
     */
    override fun test(question: QuestionA): Boolean =
        question.qaType != QuestionActivity.getCurrentId(activity)
}
