package app.guide.question.data

import android.content.Context
import app.mvp.MvpPresenter
import io.reactivex.disposables.Disposable

/**
 * Presenter that supplies Disposable loads for the question list and the modules, each built from a Context.
 */
interface QaRepositoryFactory : MvpPresenter<QuestionView> {
    fun loadQuestions(context: Context): Disposable

    fun loadModules(context: Context): Disposable
}
