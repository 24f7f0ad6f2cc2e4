/*
 * Drives QuestionActivity, opened from the main screen's question card, with Chinese resources. It
 * covers the module row, the first module's question list and detail pane, search filtering,
 * scrolling the pane from list clicks, switching modules including an empty one, and dropping the
 * viewer module once its package is gone. texts flattens visible TextViews into one '|'-joined
 * string so a whole area compares as one value, and titles does the same for the list's groups.
 * layOut gives views real positions so scroll offsets are non-zero, and click waits out the module
 * click guard.
 */
package com.hikvision.guide.ui.activity.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.display.guide.R;
import com.hikvision.guide.entity.question.QuestionA;
import com.hikvision.guide.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.AppStart;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {
    /**
     * Installing a package with this name makes the fourth module, 演示查看器, appear.
     */
    private static final String VIEWER = "com.example.demo.viewer";

    /**
     * The zh qualifier selects the Chinese strings that the expected texts spell out.
     */
    @Test
    @Config(qualifiers = "zh")
    public void questionCardShowsModulesQuestionsSearchEmptyStateAndScrolls() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo viewer = new PackageInfo();
        viewer.packageName = VIEWER;
        shadowOf(pm).installPackage(viewer);
        MainActivity main = AppStart.main(true).get();
        QuestionActivity q = AppStart.open(main, R.id.rl_question, QuestionActivity.class).get();
        ExpandableListView list = q.findViewById(R.id.exListView);
        LinearLayout detail = q.findViewById(R.id.ll_qa);
        // texts puts '|' after every label, so the trailing bar is part of the expected string.
        assertEquals("电子白板|信息发布|网络设置|演示查看器|", texts(q.llItemContainer));

        // First module: both questions in the list and the pane, solutions with numbered methods.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, detail.getChildCount());
        // The expected text includes the seven-space indent before each description and the 1. and
        // 2. numbering of the methods.
        assertEquals("白板无法开机怎么办|检查电源|       确认电源线已接好，插座有电。|1.检查电源线|"
                + "       拔下电源线后重新插紧。|2.按电源键|       长按电源键三秒。|", texts(detail.getChildAt(0)));
        assertTrue(texts(detail.getChildAt(1)).contains("|清洁屏幕|"));

        q.etSearch.setText("书写");
        assertEquals("白板书写没有反应怎么办|", titles(list));
        // Clearing the search restores both questions in their first order.
        q.etSearch.setText("");
        assertEquals("白板无法开机怎么办|白板书写没有反应怎么办|", titles(list));

        // Group click scrolls the pane to that question; a nested solution to that solution.
        // Rows: question 1, its solution (expanded first), question 2; then its two solutions.
        layOut(q);
        list.performItemClick(list.getChildAt(2), 2, 2);
        // Laying out again after the click gives the second section its Y offset, which the pane's
        // scroll position must then equal.
        layOut(q);
        assertTrue(detail.getChildAt(1).getY() > 0);
        assertEquals((int) detail.getChildAt(1).getY(), q.scrollViewQa.getScrollY());
        // Row 3 is the nested list of the second question's solutions, present because the click
        // expanded that group.
        ExpandableListView solution2 = (ExpandableListView) list.getChildAt(3);
        solution2.performItemClick(solution2.getChildAt(0), 0, 0);
        View section = detail.getChildAt(1);
        // The pane scrolls to the solution itself: the section's Y plus the Y of its fourth child
        // within the section.
        assertEquals((int) (section.getY() + ((ViewGroup) section).getChildAt(3).getY()),
                q.scrollViewQa.getScrollY());
        assertTrue(q.scrollViewQa.getScrollY() > (int) section.getY());

        // Each module switch goes through click, which sleeps 600 ms of wall time.
        click(q.llItemContainer.getChildAt(1));
        assertEquals("节目无法播放怎么办|", titles(list));
        assertEquals("信息发布", q.tvQaTitle.getText().toString());
        click(q.llItemContainer.getChildAt(2));
        // 网络设置 has no questions, so the pane shows the empty-data picture and the temp_no_error
        // text instead.
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        ImageView picture = detail.findViewById(R.id.iv_load_status);
        assertEquals(R.drawable.empty_data, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals(q.getString(R.string.temp_no_error),
                ((TextView) detail.findViewById(R.id.tv_loadStatus)).getText().toString());

        // Without its package the non-static module is left out.
        shadowOf(pm).removePackage(VIEWER);
        // Opening the screen again from the same main screen makes it read the installed packages
        // anew, so the removed viewer drops the fourth label.
        q = AppStart.open(main, R.id.rl_question, QuestionActivity.class).get();
        assertEquals("电子白板|信息发布|网络设置|", texts(q.llItemContainer));
    }

    /** Clicks a module after the screen's 500 ms guard against repeated clicks (wall clock). */
    private static void click(View module) throws InterruptedException {
        // 600 ms is 100 ms past the 500 ms guard; idle afterwards runs what the click posted.
        Thread.sleep(600);
        module.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the screen out at 400 x 270 px, so the detail pane scrolls and the list shows 4 rows. */
    private static void layOut(QuestionActivity q) {
        View decor = q.getWindow().getDecorView();
        // EXACTLY specs force this size whatever the layout params ask for.
        decor.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 400, 270);
    }

    private static String titles(ExpandableListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            out.append(((QuestionA) list.getExpandableListAdapter().getGroup(i)).getQaTitle()).append('|');
        }
        return out.toString();
    }

    /** The texts of the visible TextViews under a view, in order, each followed by "|". */
    private static String texts(View view) {
        // GONE and INVISIBLE views are both skipped together with their children, so hidden labels
        // never enter the string.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // A TextView is treated as a leaf: its text is taken and nothing below it is walked.
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
