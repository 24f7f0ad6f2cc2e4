/*
 * Keeps the attached view and a lazily created model, and loads the guide configuration on the IO
 * scheduler. Results come back on the main thread through a GuideLoadObserver built with this
 * presenter. attachView must run before getNavData; otherwise the model is null and getNavData
 * returns null without loading.
 */
package com.hikvision.guide.ui.activity.guide

import android.content.Context
import app.guide.GuideLoadObserver
import app.guide.GuideModel
import app.guide.GuideModelImpl
import app.guide.GuidePresenterContract
import app.guide.GuideView
import app.log.AppLog
import app.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GuidePresenter : BasePresenter<GuideView, GuideModel>(), GuidePresenterContract {
    override fun attachView(view: GuideView) {
        this.view = view
        // The model is created once and kept across later attachView calls.
        if (this.model == null) {
            this.model = createModel()
        }

        AppLog.log("GuideContract-attachView")
    }

    override fun getNavData(context: Context): Disposable? {
        // The cast throws ClassCastException if the model is another GuideModel. The observer that
        // subscribeWith returns is the Disposable handed to the caller.
        return model?.let {
            (it as GuideModelImpl).loadGuideConf(context)
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(GuideLoadObserver(this))
        }
    }


    override fun createModel(): GuideModel {
        return GuideModelImpl()
    }
}
