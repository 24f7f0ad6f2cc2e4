/*
 * Shrinks a nested solution list back to a single row when its group collapses, undoing the height
 * set on expand.
 */
package guide.adapter;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.display.guide.R;

public class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    public final QuestionExpandableAdapter adapter;
    public final ExpandableListView listView;

    public GroupCollapseListener(QuestionExpandableAdapter adapter, ExpandableListView expandableListView) {
        this.adapter = adapter;
        listView = expandableListView;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // One nav_height is the same height the outer adapter gives each nested list when it
        // creates it.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                ((int) QuestionExpandableAdapter.getContext(adapter).getResources().getDimension(R.dimen.nav_height))
        );
        listView.setLayoutParams(layoutParams);
    }
}
