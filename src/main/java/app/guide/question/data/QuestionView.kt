/*
 * Receives module lists, question lists and error text. @JvmSuppressWildcards keeps the List
 * parameters free of wildcards on the Java side.
 */
package app.guide.question.data

import app.mvp.BaseView
import com.hikvision.guide.entity.question.QuestionA
import com.hikvision.guide.entity.question.QuestionData

@JvmSuppressWildcards
interface QuestionView : BaseView {
    fun showModules(modules: List<QuestionData>)
    fun showNavList(navList: List<QuestionA>)
    fun showError(message: String)
}
