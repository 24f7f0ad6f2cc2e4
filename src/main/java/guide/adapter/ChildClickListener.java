/*
 * Scrolls the host question page so that a tapped solution method's view comes into view. It uses
 * the outer group and child indices fixed when the nested row was built, and ignores the positions
 * that the click reports.
 */
package guide.adapter;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import app.guide.question.data.QuestionPageHolder;

public class ChildClickListener implements ExpandableListView.OnChildClickListener {

    /**
     * Kept only to reach the child holder through QuestionExpandableAdapter's static getter.
     */
    public final QuestionExpandableAdapter adapter;
    public final int groupIndex;
    public final int childIndex;

    public ChildClickListener(QuestionExpandableAdapter adapter, int groupIndex, int childIndex) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {

        // Runs only when the adapter's child holder is set, and the cast below needs that holder
        // to be a QuestionPageHolder.
        if (QuestionExpandableAdapter.getChildAdapter(adapter) != null) {
            QuestionPageHolder holder = (QuestionPageHolder) QuestionExpandableAdapter.getChildAdapter(adapter);
            // Scroll the question page to the view of the clicked solution.
            if (holder.host.llParentViewQa.getChildCount() > 0) {
                View groupView = holder.host.llParentViewQa.getChildAt(groupIndex);
                if (groupView instanceof LinearLayout) {
                    LinearLayout layout = (LinearLayout) groupView;
                    // The first two children of a group layout come before its solution views, so
                    // childIndex 0 reads child 2.
                    if (layout.getChildCount() > 2) {
                        View childView = layout.getChildAt(childIndex + 2);
                        float groupY = groupView.getY();
                        float childY = childView.getY();
                        // The child's y is relative to its group, so adding the group's y gives a
                        // position in the scroll content: a group at 400 with a child at 120
                        // scrolls to 520.
                        holder.host.scrollViewQa.scrollTo(0, (int) (childY + groupY));
                    }
                } else {
                    float groupY = groupView.getY();
                    holder.host.scrollViewQa.scrollTo(0, (int) groupY);
                }
            }
        }
        // Returning false leaves the click unhandled, so the list view still applies its own
        // default handling.
        return false;
    }
}
