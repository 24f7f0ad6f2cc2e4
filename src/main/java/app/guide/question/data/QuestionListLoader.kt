/*
 * Loads every row of the qa, solution and method tables from QaRepository's readable database into
 * flat lists. It then nests them in memory, so each QuestionA carries its solutions and each
 * Solution carries its methods. As an RxJava Function it takes a WeakReference to a Context and
 * returns the question list typed as Any.
 */
package app.guide.question.data

import android.content.Context
import android.text.TextUtils
import app.data.QaRepository
import io.reactivex.functions.Function
import com.hikvision.guide.entity.question.Method
import com.hikvision.guide.entity.question.QuestionA
import com.hikvision.guide.entity.question.Solution
import java.lang.ref.WeakReference

object QuestionListLoader : Function<Any, Any> {
    override fun apply(context: Any): Any {
        val weakContext = context as WeakReference<Context>

        // The Context-taking getInstance runs before the no-argument getInstance that reads the
        // helper; each of the three queries repeats this pair.
        QaRepository.getInstance(weakContext.get())
        val db = QaRepository.getInstance().helper.readableDatabase
        // With no selection, grouping or ordering, every row of the table is returned. The cursor
        // indices used below follow the column order of this projection.
        val qaCursor = db.query("qa",
                arrayOf("qa_id", "qa_type",
                        "qa_title", "create_time"),
                null, null,
                null, null, null)

        val qaList = mutableListOf<QuestionA>()
        while (qaCursor.moveToNext()) {
            val qaId = qaCursor.getString(0)
            val qaType = qaCursor.getInt(1)
            val qaTitle = qaCursor.getString(2)
            val createTime = qaCursor.getLong(3)

            qaList.add(QuestionA().apply {
                this.qaId = qaId
                this.qaTitle = qaTitle
                this.qaType = qaType
                this.createTime = createTime
            })

        }
        qaCursor.close()

        QaRepository.getInstance(weakContext.get())
        val db2 = QaRepository.getInstance().helper.readableDatabase
        val solutionCursor = db2.query("solution",
                arrayOf("qa_id", "solution_id",
                        "solution_title", "solution_desc"),
                null, null,
                null, null, null)

        val solutionList = mutableListOf<Solution>()

        while (solutionCursor.moveToNext()) {
            val questionId = solutionCursor.getString(0)
            val solutionId = solutionCursor.getString(1)
            val solutionTitle = solutionCursor.getString(2)
            val solutionDesc = solutionCursor.getString(3)

            solutionList.add(Solution().apply {
                this.qaId = questionId
                this.solutionId = solutionId
                this.solutionTitle = solutionTitle
                this.solutionDesc = solutionDesc
            })
        }
        solutionCursor.close()

        QaRepository.getInstance(weakContext.get())
        val db3 = QaRepository.getInstance().helper.readableDatabase
        val methodCursor = db3.query("method",
                arrayOf("solution_id",
                        "method_title", "method_desc"),
                null, null,
                null, null, null)

        val methodList = mutableListOf<Method>()

        while (methodCursor.moveToNext()) {
            val solutionId = methodCursor.getString(0)
            val methodTitle = methodCursor.getString(1)
            val methodDesc = methodCursor.getString(2)

            methodList.add(Method().apply {
                this.solution_id = solutionId
                this.method_title = methodTitle
                this.method_desc = methodDesc
            })
        }
        methodCursor.close()


        // The join works like this: a solution goes under a question when qa_id matches, and a
        // method goes under a solution when solution_id matches. Example: question A, solutions
        // s1(A) and s2(B), methods m1(s1), m2(s1) and m3(s2) give A -> [s1 -> [m1, m2]], and m3
        // stays in methodList.
        for (question in qaList) {
            val questionSolutionList = mutableListOf<Solution>()
            for (solution in solutionList) {
                val solutionMethodList = mutableListOf<Method>()
                // An empty qa_id never matches, so that question gets an empty solutionList.
                // Solutions whose qa_id matches no question do not appear in the result.
                if (!TextUtils.isEmpty(question.qaId) && question.qaId == solution.qaId) {
                    val iter = methodList.iterator()
                    while (iter.hasNext()) {
                        val method = iter.next()
                        if (!TextUtils.isEmpty(solution.solutionId)
                                && solution.solutionId == method.solution_id) {

                            solutionMethodList.add(method)
                            // Removing a matched method shrinks methodList for the solutions
                            // checked later, so each method is attached at most once.
                            iter.remove()

                        }
                    }
                    solution.solutionMethodList = solutionMethodList
                    questionSolutionList.add(solution)
                }
            }
            // Every question gets a list here, which is empty when nothing matched.
            question.solutionList = questionSolutionList
        }

        return qaList
    }
}
