package app.guide.question.data

import com.hikvision.guide.ui.activity.question.QuestionActivity
import guide.adapter.QuestionExpandableAdapter

/**
 * Gives the question list's click listeners the page whose detail pane they scroll.
 */
class QuestionPageHolder(@JvmField val host: QuestionActivity) : QuestionExpandableAdapter.ChildAdapterHolder
