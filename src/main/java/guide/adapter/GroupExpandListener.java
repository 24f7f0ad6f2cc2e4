/*
 * Grows a nested solution list when its single group expands, so that the header and every method
 * row fit in its height.
 */
package guide.adapter;

import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.display.guide.R;
import com.hikvision.guide.entity.question.Solution;

public class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    public final QuestionExpandableAdapter adapter;
    public final Solution solution;
    public final ExpandableListView listView;

    public GroupExpandListener(QuestionExpandableAdapter adapter, Solution solution, ExpandableListView expandableListView) {
        this.adapter = adapter;
        this.solution = solution;
        listView = expandableListView;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Uses one row per method plus one for the header: three methods and a nav_height of 48px
        // give 4 × 48 = 192px. The dimension is cast to int before it is multiplied.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                (solution.getSolutionMethodList().size() + 1) * ((int) QuestionExpandableAdapter.getContext(adapter).getResources().getDimension(R.dimen.nav_height))
        );
        listView.setLayoutParams(layoutParams);
    }
}
