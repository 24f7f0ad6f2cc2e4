package app.guide.ui.main.actions

import android.view.View
import butterknife.internal.DebouncingOnClickListener
import com.hikvision.guide.ui.activity.main.MainActivity

/**
 * The main screen's cards: a debounced click handed to onCardViewClick.
 */
class CardClickListener(private val target: MainActivity) : DebouncingOnClickListener() {
    /**
     * Clicks arriving while a previous one is still debounced never reach here.
     */
    override fun doClick(v: View) {
        target.onCardViewClick(v)
    }
}
