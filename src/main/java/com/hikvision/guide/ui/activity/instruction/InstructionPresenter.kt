/*
 * Builds the manual-entry load: the context, wrapped in a weak reference, goes through
 * InstructionDataFunction on the io scheduler, and the result reaches InstructionLoadObserver on
 * the main thread. The subscription is added to compositeDisposable, where it is tracked with the
 * presenter's other loads, and it is also returned so the caller can end it early.
 */
package com.hikvision.guide.ui.activity.instruction

import android.content.Context
import app.instruction.InstructionDataFunction
import app.instruction.InstructionLoadObserver
import app.instruction.InstructionModel
import app.instruction.InstructionModelImpl
import app.instruction.InstructionPresenterContract
import app.instruction.InstructionView
import app.mvp.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * Loads the manual entries on the io scheduler and delivers them on the main thread; the load is
 * kept until the view detaches.
 */
class InstructionPresenter : BasePresenter<InstructionView, InstructionModel>(), InstructionPresenterContract {
    override fun createModel(): InstructionModel = InstructionModelImpl()

    fun loadInstructions(context: Context): Disposable {
        // The context enters the chain only as a weak reference, so the chain itself holds no
        // strong reference to it.
        val load = Observable.just<Any>(WeakReference(context))
            .map(InstructionDataFunction)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(InstructionLoadObserver(this))
        // The load is added here before it is returned, so it stays tracked even if the caller
        // drops the returned handle.
        compositeDisposable.add(load)
        return load
    }
}
