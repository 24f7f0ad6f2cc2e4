/*
 * Runs both question-screen loads through one shared chain: loadModules pairs QuestionJsonLoader
 * with QaModulesSubscriber, and loadQuestions pairs QuestionListLoader with NavDataSubscriber.
 * Each call wraps the context in a weak reference and maps it through the loader on the io
 * scheduler. It then casts the result to the subscriber's element type and delivers it on the main
 * thread. Every subscription goes into compositeDisposable and is also returned to the caller.
 */
package com.hikvision.guide.ui.activity.question

import android.content.Context
import app.guide.question.data.DefaultQuestionContract
import app.guide.question.data.NavDataSubscriber
import app.guide.question.data.QaModulesSubscriber
import app.guide.question.data.QaRepositoryFactory
import app.guide.question.data.QuestionContract
import app.guide.question.data.QuestionJsonLoader
import app.guide.question.data.QuestionListLoader
import app.guide.question.data.QuestionView
import app.mvp.BasePresenter
import app.subscriber.DisposableSubscriber
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * Loads the modules and the question tree on the io scheduler and delivers them on the main
 * thread; each load is kept until the view detaches.
 */
class QuestionPresenter : BasePresenter<QuestionView, QuestionContract>(), QaRepositoryFactory {
    override fun createModel(): QuestionContract = DefaultQuestionContract()

    override fun loadModules(context: Context): Disposable =
        load(context, QuestionJsonLoader, QaModulesSubscriber(this))

    override fun loadQuestions(context: Context): Disposable =
        load(context, QuestionListLoader, NavDataSubscriber(this))

    /**
     * T is fixed by the subscriber, not by the loader, and the cast in the second map is unchecked
     * because T is erased, so each loader must return the type its paired subscriber expects.
     */
    private fun <T : Any> load(context: Context, loader: Function<Any, Any>, subscriber: DisposableSubscriber<T>): Disposable {
        // Flowable is used here because subscribeWith takes a DisposableSubscriber, which is a
        // Reactive Streams subscriber.
        val load = Flowable.just<Any>(WeakReference(context))
            .map(loader)
            .map { @Suppress("UNCHECKED_CAST") (it as T) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(subscriber)
        compositeDisposable.add(load)
        return load
    }
}
