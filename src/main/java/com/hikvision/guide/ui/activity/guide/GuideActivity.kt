/*
 * Shows a guide screen: a list of items built from GuideData, a ViewPager of images for the
 * selected item, a row of radio-button dots for those pages, and an intro text. initView must run
 * before initData, because initData calls into the presenter that initView creates. The
 * presenter's result arrives in showGuideData, which rebuilds the list and shows the first item's
 * images. A click on a list item, or focus landing on it, goes through onClick, which restyles
 * every item and swaps the title, pages and intro. The companion lets code outside the class
 * update the intro and read the selected index.
 */
package com.hikvision.guide.ui.activity.guide

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.display.guide.R
import app.guide.GuideCloseListener
import app.guide.GuidePageChangeListener
import app.guide.GuidePresenterContract
import app.guide.GuideTabCheckListener
import app.guide.GuideView
import app.util.AppPreferences
import com.hikvision.guide.entity.guide.GuideData
import com.hikvision.guide.ui.BaseGuideActivity
import app.log.AppLog
import guide.adapter.GuidePagerAdapter
import io.reactivex.disposables.Disposable

class GuideActivity : BaseGuideActivity(), GuideView, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Reading any of these before it is set throws UninitializedPropertyAccessException, so they
     * must be bound before initListener or the data methods run.
     */
    internal lateinit var vpGuidePic: ViewPager
    internal lateinit var tvPicIntro: TextView
    internal lateinit var llItemContainer: LinearLayout
    internal lateinit var radioGroupIndex: RadioGroup
    internal lateinit var tvGuideTitle: TextView
    internal lateinit var tvBack: ImageView


    private var guidePresenter: GuidePresenterContract? = null

    /**
     * Holds the subscription from the latest getNavData call; initData passes any earlier one to
     * dispose before replacing it.
     */
    private var disposable: Disposable? = null

    /**
     * Stays empty until showGuideData receives a non-empty list; list item ids index into it.
     */
    private var guideDataList: List<GuideData> = mutableListOf()

    private var mAdapter: GuidePagerAdapter? = null

    /**
     * Index of the selected list item; it is compared with the clicked item's view id, which is
     * set to the same index.
     */
    private var curRadioGroupPosition = 0

    /**
     * Time in milliseconds of the last accepted selection, used to ignore selections within 500 ms
     * of it.
     */
    private var lastTime: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initListener() {
        // Each listener is built with this activity, so it can act on this screen.
        radioGroupIndex.setOnCheckedChangeListener(GuideTabCheckListener(this))
        vpGuidePic.addOnPageChangeListener(GuidePageChangeListener(this))
        tvBack.setOnClickListener(GuideCloseListener(this))

    }

    override fun initView() {
        // Created only once, so a second initView call reuses the same presenter and only attaches
        // it again.
        if (guidePresenter == null) {
            guidePresenter = GuidePresenter()
        }
        guidePresenter?.attachView(this)
        lifecycle.addObserver(guidePresenter!!)
    }

    override fun initData() {
        disposable?.let { dispose(it) }

        // This returns null when the presenter has no model, so nothing loads and no subscription
        // is kept.
        disposable = guidePresenter!!.getNavData(this)
    }


    override fun showGuideData(dataList: List<GuideData>) {
        // An empty result returns here and leaves any items already on screen unchanged.
        if (dataList.isEmpty()) {
            return
        }

        AppLog.log("loadDataSuccess=${dataList.size}")

        guideDataList = dataList
        // The rebuilt list shows its first item selected.
        curRadioGroupPosition = 0
        // Clearing first keeps repeated loads from appending duplicate items.
        llItemContainer.removeAllViews()
        for (i in 0 until guideDataList.size) {
            val dataBean = guideDataList[i]

            val itemView =
                LayoutInflater.from(this).inflate(R.layout.item_for_listview_item, null)
            val viewTop = itemView.findViewById(R.id.view_top) as View
            val viewMiddle = itemView.findViewById(R.id.view_middle) as View
            val viewBottom = itemView.findViewById(R.id.view_bottom) as View
            val tvItemName = itemView.findViewById(R.id.tv_item_name) as TextView
            val llTitleIndicator = itemView.findViewById(R.id.ll_title_indicator) as LinearLayout
            val llContainer = itemView.findViewById(R.id.ll_title_container) as LinearLayout

            // A one-item list takes all three branches, so its background ends as
            // middle_title_select_single. The left and right backgrounds it sets first are
            // replaced.
            if (i == 0) {
                viewTop.visibility = View.INVISIBLE
                viewMiddle.background = resources.getDrawable(R.drawable.item_select_index_bg)
                tvItemName.setTextColor(resources.getColor(R.color.color_select))
                tvItemName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                if (llTitleIndicator.visibility == View.GONE) {
                    llContainer.background = resources.getDrawable(R.drawable.left_title_un_select)
                }
            } else {
                tvItemName.setTextColor(resources.getColor(R.color.color_unSelect))
                tvItemName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                viewTop.visibility = View.VISIBLE
                viewMiddle.background = resources.getDrawable(R.drawable.item_unselect_index_bg)
            }
            if (i == guideDataList.size - 1) {
                viewBottom.visibility = View.INVISIBLE
                if (llTitleIndicator.visibility == View.GONE) {
                    llContainer.background =
                        resources.getDrawable(R.drawable.right_title_un_select)
                }
            } else {
                viewBottom.visibility = View.VISIBLE
            }

            if (guideDataList.size == 1) {
                if (llTitleIndicator.visibility == View.GONE) {
                    llContainer.background = resources.getDrawable(R.drawable.middle_title_select_single)
                }
            }
            tvItemName.setText(dataBean.name)

            // Children are added in index order, so each item's id equals both its child index and
            // its data index.
            itemView.id = i
            itemView.setOnClickListener(this)
            // When focus moves onto an item, it is selected just as a click would select it.
            itemView.setOnFocusChangeListener(this)
            llItemContainer.addView(itemView)
        }
        //默认选中第一个
        tvGuideTitle.setText(guideDataList[0].name)
        updateViewPager(0)
    }

    override fun showError(error: String) {

    }


    override fun onFocusChange(view: View, hasFocus: Boolean) {
        AppLog.log("onFocusChange=$hasFocus")
        if (hasFocus) {
            onClick(view)
        }
    }

    override fun onClick(view: View) {
        val id = view.id
        // Re-selecting the current item does nothing.
        if (id == curRadioGroupPosition) {
            return
        }
        // A rejected selection does not move lastTime. For example, with lastTime 1000 a click at
        // 1400 is ignored, and one at 1501 is accepted.
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastTime <= 500) {
            return
        }

        lastTime = currentTimeMillis

        curRadioGroupPosition = id
        val childCount = llItemContainer.childCount
        // Every item is restyled, so exactly one shows the selected look.
        for (i in 0 until childCount) {
            val child = llItemContainer.getChildAt(i)
            val viewMiddle = child.findViewById(R.id.view_middle) as View
            val tvName = child.findViewById(R.id.tv_item_name) as TextView
            if (i == id) {
                viewMiddle.background = resources.getDrawable(R.drawable.item_select_index_bg)
                tvName.setTextColor(resources.getColor(R.color.color_select))
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                viewMiddle.background = resources.getDrawable(R.drawable.item_unselect_index_bg)
                tvName.setTextColor(resources.getColor(R.color.color_unSelect))
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
        }

        tvGuideTitle.setText(guideDataList[curRadioGroupPosition].name)
        //更新viewpager
        updateViewPager(curRadioGroupPosition)
        //更新介绍部分
        updateViewPagerIntro(curRadioGroupPosition, 0)
    }


    /**
     * Builds one page view per image and a new adapter. It then rebuilds the dots: each is 7 dp
     * square with a 10 dp start margin, except the first, which is checked. For example, three
     * images give pages and dots with ids 0, 1 and 2, with dot 0 checked. An item with no images
     * gets no pages and no dots.
     */
    private fun updateViewPager(position: Int) {
        val images = guideDataList[position].images

        val viewList = mutableListOf<View>()
        for (i in images.indices) {
            viewList.add(LayoutInflater.from(this).inflate(R.layout.guide_pic_layout, null))
        }

        mAdapter = GuidePagerAdapter(this, images, viewList)

        vpGuidePic.adapter = mAdapter
        radioGroupIndex.removeAllViews()
        for (i in images.indices) {
            val radioButton = RadioButton(this)

            val layoutParams = RadioGroup.LayoutParams(AppPreferences.dpToPx(this, 7),
                AppPreferences.dpToPx(this, 7))

            if (i != 0) {
                layoutParams.marginStart = AppPreferences.dpToPx(this, 10)
            } else {
                radioButton.isChecked = true
            }
            radioButton.layoutParams = layoutParams
            // Removing the standard radio mark leaves only the background drawable as the dot.
            radioButton.setButtonDrawable(0)
            radioButton.id = i
            radioButton.background = resources.getDrawable(R.drawable.item_guide_index)
            radioGroupIndex.addView(radioButton)
        }
    }

    /**
     * positionIntro indexes msg directly, so it must be below msg.size or the call throws
     * IndexOutOfBoundsException.
     */
    fun updateViewPagerIntro(position: Int, positionIntro: Int) {
        if (guideDataList.isEmpty()) {
            return
        }
        val guideData = guideDataList[position]

        if (guideData.msg.size <= 0) {
            return
        }
        //更新对应pager部分介绍
        tvPicIntro.setText(guideData.msg.get(positionIntro))
        // Text on one line is centred; longer text is aligned to the start.
        if (tvPicIntro.getLineCount() <= 1) {
            tvPicIntro.setGravity(Gravity.CENTER_HORIZONTAL)
        } else {
            tvPicIntro.setGravity(Gravity.START)
        }
    }

    /**
     * These take the activity as an argument, so callers holding a GuideActivity can reach its
     * intro update and selected index.
     */
    companion object {
        fun updateViewPagerIntroStatic(activity: GuideActivity, position: Int, positionIntro: Int) =
            activity.updateViewPagerIntro(position, positionIntro)

        fun getCurRadioGroupPosition(activity: GuideActivity) = activity.curRadioGroupPosition
    }


}
