/*
 * Builds the outer question list. Each group is a question title, and each child is a new
 * one-group ExpandableListView for a single solution, whose own children are that solution's
 * methods. A nested list starts one nav_height tall; its expand and collapse listeners resize it,
 * and its click listeners scroll the host question page using the outer positions. Those listeners
 * reach this adapter's context and child holder through the static getters near the end.
 */
package guide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.display.guide.R;
import com.hikvision.guide.entity.question.QuestionA;
import com.hikvision.guide.entity.question.Solution;

import java.util.ArrayList;
import java.util.List;

public class QuestionExpandableAdapter extends BaseExpandableListAdapter {
    public Context context;
    public List<QuestionA> questions;

    /**
     * Read by both click listeners, which scroll only when this is non-null and cast it to
     * QuestionPageHolder.
     */
    public ChildAdapterHolder childAdapter;

    /**
     * Has no members; it only gives childAdapter a type.
     */
    public interface ChildAdapterHolder {

    }


    /**
     * Stored in a group row's tag so that a recycled row skips findViewById.
     */
    class QuestionGroupViewHolder {
        public TextView textView;
    }


    public QuestionExpandableAdapter(Context context, List<QuestionA> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getGroupCount() {
        return questions.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Solution> solutionList = questions.get(groupPosition).getSolutionList();
        // A question with a null solution list shows no children instead of failing.
        return solutionList != null ? solutionList.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return questions.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return questions.get(groupPosition)
                .getSolutionList()
                .get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids; hasStableIds returns false, so the list does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        QuestionGroupViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so layout params from the XML root are not applied to
            // the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.expand_parent_layout, null);
            holder = new QuestionGroupViewHolder();

            TextView textView = convertView.findViewById(R.id.tvParent);
            holder.textView = textView;
            convertView.setTag(holder);
        } else {
            holder = (QuestionGroupViewHolder) convertView.getTag();
        }
        TextView textView = holder.textView;

        textView.setText(questions.get(groupPosition).getQaTitle());
        if (isExpanded) {
            textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.color_09_black));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // convertView is ignored and each call builds a new nested list, so a rebuilt row always
        // starts collapsed.
        ExpandableListView expandableListView = new ExpandableListView(context);
        // Starts at one nav_height, the same collapsed height that GroupCollapseListener restores.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.nav_height)
        );
        expandableListView.setLayoutParams(layoutParams);

        expandableListView.setDividerHeight(0);

        expandableListView.setFocusable(true);
        expandableListView.setChildDivider(null);
        expandableListView.setGroupIndicator(context.getDrawable(R.drawable.select_drop_item_bg));


        Solution solution = questions.get(groupPosition)
                .getSolutionList()
                .get(childPosition);
        // The nested adapter gets a list holding only this solution, so the nested list has
        // exactly one group.
        List<Solution> solutions = new ArrayList<>();
        solutions.add(solution);

        // The expand and collapse listeners resize this nested list to fit its method rows, or
        // back to a single row.
        GroupExpandListener groupExpandListener =
                new GroupExpandListener(this, solution, expandableListView);
        expandableListView.setOnGroupExpandListener(groupExpandListener);

        GroupCollapseListener groupCollapseListener =
                new GroupCollapseListener(this, expandableListView);
        expandableListView.setOnGroupCollapseListener(groupCollapseListener);
        expandableListView.setAdapter(new SolutionExpandableAdapter(context, solutions));

        // The outer positions are captured here because the nested list reports its own positions,
        // where the group is always 0.
        GroupClickListener groupClickListener = new GroupClickListener(this, groupPosition, childPosition);
        expandableListView.setOnGroupClickListener(groupClickListener);

        ChildClickListener childClickListener = new ChildClickListener(this, groupPosition, childPosition);
        expandableListView.setOnChildClickListener(childClickListener);
        return expandableListView;
    }

    public static Context getContext(QuestionExpandableAdapter adapter) {
        return adapter.context;
    }

    public static ChildAdapterHolder getChildAdapter(QuestionExpandableAdapter adapter) {
        return adapter.childAdapter;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Outer children are not selectable; taps are handled by the listeners set on each nested
        // list.
        return false;
    }


}
