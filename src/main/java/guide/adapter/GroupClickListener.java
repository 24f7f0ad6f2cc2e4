/*
 * Runs the same scroll as the child-click path, but when the solution header of a nested list is
 * tapped. The outer indices are captured at construction because the nested list always reports
 * its single group as position 0.
 */
package guide.adapter;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import app.guide.question.data.QuestionPageHolder;

public class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    public final QuestionExpandableAdapter adapter;
    public final int groupIndex;
    public final int childIndex;

    public GroupClickListener(QuestionExpandableAdapter adapter, int groupIndex, int childIndex) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {

        // Nothing happens unless the child holder has been set on the outer adapter, and the
        // holder must be a QuestionPageHolder.
        if (QuestionExpandableAdapter.getChildAdapter(adapter) != null) {
            QuestionPageHolder holder = (QuestionPageHolder) QuestionExpandableAdapter.getChildAdapter(adapter);
            // Scroll the question page to the view of the clicked solution.
            if (holder.host.llParentViewQa.getChildCount() > 0) {
                View groupView = holder.host.llParentViewQa.getChildAt(groupIndex);
                if (groupView instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout) groupView;
                    // Group layouts with two children or fewer have no solution views after the
                    // leading pair, so no scroll is done.
                    if (layout.getChildCount() > 2) {
                        View childView = layout.getChildAt(childIndex + 2);
                        float groupY = groupView.getY();
                        float childY = childView.getY();
                        // Group y plus the child's y, which is relative to the group: 300 plus 60
                        // scrolls to 360.
                        holder.host.scrollViewQa.scrollTo(0, (int) (childY + groupY));
                    }
                } else {
                    float groupY = groupView.getY();
                    holder.host.scrollViewQa.scrollTo(0, (int) groupY);
                }
            }
        }
        // False lets the nested list still expand or collapse the tapped header.
        return false;
    }
}
