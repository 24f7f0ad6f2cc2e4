package app.guide.question.data

import android.content.Context
import app.mvp.MvpPresenter
import c.a.b.b_2

/**
 * Presenter that supplies b_2 objects for QA and navigation data, each built from a Context.
 */
interface QaRepositoryFactory : MvpPresenter<QuestionView> {
    fun getQaRepository(context: Context): b_2

    fun getNavRepository(context: Context): b_2
}
