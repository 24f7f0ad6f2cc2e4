package app.guide.question.data

import android.content.Context
import app.mvp.MvpPresenter
import io.reactivex.disposables.Disposable

/**
 * Presenter that supplies Disposable loads for QA and navigation data, each built from a Context.
 */
interface QaRepositoryFactory : MvpPresenter<QuestionView> {
    fun getQaRepository(context: Context): Disposable

    fun getNavRepository(context: Context): Disposable
}
