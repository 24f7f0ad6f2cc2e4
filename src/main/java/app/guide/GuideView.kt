/*
 * Callbacks the guide screen implements to show loaded entries or an error.
 */
package app.guide

import app.mvp.BaseView
import com.hikvision.guide.entity.guide.GuideData

interface GuideView : BaseView {
    fun showGuideData(guideData: List<GuideData>)
    fun showError(error: String)
}
