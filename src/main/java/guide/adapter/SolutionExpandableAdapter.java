/*
 * Backs each nested list built by the question adapter. Groups are solutions shown by title, and
 * children are each solution's methods shown by method title. Group and child rows keep their
 * TextView in a holder stored in the row tag, so recycled rows skip the lookup.
 */
package guide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.display.guide.R;
import com.hikvision.guide.entity.question.Method;
import com.hikvision.guide.entity.question.Solution;

import java.util.List;

public class SolutionExpandableAdapter extends BaseExpandableListAdapter {

    public Context context;
    /**
     * As built by QuestionExpandableAdapter, this holds a single solution.
     */
    public List<Solution> solutions;

    class GroupViewHolder {
        public TextView textView;
    }

    class ChildViewHolder {
        public TextView textView;
    }

    public SolutionExpandableAdapter(Context context, List<Solution> solutions) {
        this.context = context;
        this.solutions = solutions;
    }

    @Override
    public int getGroupCount() {
        return solutions.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Method> methods = solutions.get(groupPosition).getSolutionMethodList();
        // A null method list gives zero children, so getChild and getChildView are never asked for
        // that group.
        return methods != null ? methods.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return solutions.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return solutions.get(groupPosition)
                .getSolutionMethodList()
                .get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids and are not stable across data changes.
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
        GroupViewHolder groupViewHolder = null;
        if (convertView == null) {
            // Group rows use expand_child_layout and child rows use expand_child__child_layout,
            // both inflated with a null parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.expand_child_layout, null);
            groupViewHolder = new GroupViewHolder();

            TextView textView = convertView.findViewById(R.id.tvChild);
            groupViewHolder.textView = textView;
            convertView.setTag(groupViewHolder);
        } else {
            // A recycled row already carries its holder in its tag.
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        TextView textView = groupViewHolder.textView;
        textView.setText(solutions.get(groupPosition).getSolutionTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expand_child__child_layout, null);
            childViewHolder = new ChildViewHolder();

            TextView textView = convertView.findViewById(R.id.tvChildChild);
            childViewHolder.textView = textView;
            convertView.setTag(childViewHolder);
        } else {
            // Reuses the holder from a recycled child row.
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // This lookup runs only for groups whose method list exists, since getChildrenCount
        // reported zero otherwise.
        childViewHolder.textView.setText(
                solutions.get(groupPosition)
                        .getSolutionMethodList()
                        .get(childPosition)
                        .getMethod_title());

        return convertView;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True so that taps on method rows reach the ChildClickListener set on the nested list.
        return true;
    }


}
