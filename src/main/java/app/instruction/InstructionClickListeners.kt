package app.instruction

import android.view.View
import com.hikvision.guide.ui.activity.instruction.InstructionActivity

/**
 * Closes the manuals screen.
 */
class BackClickListener(private val activity: InstructionActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}

/**
 * Moves pageIndex by step within the open PDF and scrolls the page list to it.
 */
open class PageStepListener(private val activity: InstructionActivity, private val step: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // No open PDF: the click does nothing.
        val pageCount = activity.pdfRenderer?.pageCount ?: return
        val page = activity.pageIndex + step
        // With 10 pages, Next at index 9 gives 10, outside 0..9, so nothing moves; Prev at 0
        // likewise.
        if (page in 0 until pageCount) {
            activity.pageIndex = page
            // The list position is taken to be the page index.
            activity.rv_pdf.scrollToPosition(page)
        }
    }
}

/**
 * Steps back by one page.
 */
class PrevClickListener(activity: InstructionActivity) : PageStepListener(activity, -1)

/**
 * Steps forward by one page.
 */
class NextClickListener(activity: InstructionActivity) : PageStepListener(activity, 1)
