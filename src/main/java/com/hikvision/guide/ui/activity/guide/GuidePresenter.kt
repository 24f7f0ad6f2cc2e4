package com.hikvision.guide.ui.activity.guide

import android.content.Context
import app.mvp.BasePresenter
import com.hikvision.guide.util.log.AppLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GuidePresenter : BasePresenter<GuideContract.IGuideView, GuideContract.IGuideModel>(), GuideContract.IGuidePresenter {
    override fun attachView(view: GuideContract.IGuideView) {
        this.view = view
        // The model is created once and kept across later attachView calls.
        if (this.model == null) {
            this.model = createModel()
        }

        AppLog.log("GuideContract-attachView")
    }

    /**
     * Loads on the io scheduler and delivers to GuideLoadObserver on the main thread; returns null
     * when no model exists, which initData stores as no load in progress.
     */
    override fun getNavData(context: Context): Disposable? {
        return model?.let {
            (it as GuideModelImpl).loadGuideConf(context)
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(GuideLoadObserver(this))
        }
    }


    override fun createModel(): GuideContract.IGuideModel {
        return GuideModelImpl()
    }
}
