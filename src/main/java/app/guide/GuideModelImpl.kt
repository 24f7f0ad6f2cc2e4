/*
 * Wraps the context weakly and maps it through GuideDataFunction, so the asset is read only when
 * the Observable is subscribed, not when it is built.
 */
package app.guide

import android.content.Context
import io.reactivex.Observable
import java.lang.ref.WeakReference

/**
 * Reads the guide configuration.
 */
class GuideModelImpl : GuideModel {
    fun loadGuideConf(context: Context): Observable<Any> =
        Observable.just<Any>(WeakReference(context)).map(GuideDataFunction)
}
