/*
 * Backs an expandable list of rescue-team groups. Each group is an ObjectBean in folders, and its
 * children are the person list at the same index in childData, so both lists must stay
 * index-aligned. Groups use two layouts chosen by gridLevel: level 3 uses
 * item_expand_list_layout_crt2, and any other level uses item_expand_list_layout_crt, whose card
 * click reports the group's enterId to the listener. getGroupView records each group's arrow in
 * mIndicators, so the host can later change the arrow with setIndicator. updateLists replaces the
 * list references without notifying, so a redraw needs a separate notifyDataSetChanged call.
 */
package com.brarevex.wg.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.RescueTeamChildGrid;

import java.util.List;

public class RescueTeamChildFoldAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Holds the group items, indexed by group position. getGroupType, getGroupView and
     * queryEnterItem all read from it.
     */
    private List<RescueTeamChildGrid.ObjectBean> folders;
    /**
     * The outer index matches the folders index, and each inner list holds that group's people.
     * childData must therefore have an entry for every group position.
     */
    private List<List<RescueTeamChildGrid.ObjectBean.ResultAreaNameBean.ResultPersonBean>> childData;
    /**
     * Maps a group position to the arrow ImageView of the row last bound for that position.
     * setIndicator reads from this map.
     */
    private SparseArray<ImageView> mIndicators = new SparseArray<>();
    /**
     * Set through setOnGroupItemChildViewClickListener. queryEnterItem calls it without a null
     * check, so it has to be set before any lower-department card can be tapped.
     */
    private OnGroupItemChildViewClickListener listener;


    /**
     * The lists are stored as the same references the caller passed in. Later changes the caller
     * makes to them show up here on the next bind.
     */
    public RescueTeamChildFoldAdapter(Context context, List<RescueTeamChildGrid.ObjectBean> groups, List<List<RescueTeamChildGrid.ObjectBean.ResultAreaNameBean.ResultPersonBean>> childs) {
        mContext = context;
        folders = groups;
        childData = childs;
    }

    public void updateLists(List<RescueTeamChildGrid.ObjectBean> groups, List<List<RescueTeamChildGrid.ObjectBean.ResultAreaNameBean.ResultPersonBean>> childs) {
        folders = groups;
        childData = childs;
    }

    @Override
    public int getGroupCount() {
        return folders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Looks up childData at the group's index, so childData must be at least as long as
        // folders.
        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return folders.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are just their positions. A child id repeats across groups, for
        // example 0 is the first child of every group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupTypeCount() {
        // There are two group view types, matching the 0 and 1 returned by getGroupType. The list
        // only recycles a group view into a row of the same type, which is why getGroupView can
        // reuse a convertView without checking its layout.
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // For example, gridLevel 3 gives type 1, which uses the crt2 layout. Any other level, such
        // as 1 or 2, gives type 0, which uses the crt layout.
        return folders.get(groupPosition).getGridLevel() != 3 ? 0 : 1;
    }

    /**
     * 填充父布局数据
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        // The layout is inflated and the views are looked up only when there is no recycled view.
        // Recycled views bring their GroupViewHolder back through the tag.
        if (convertView == null) {
            if (folders.get(groupPosition).getGridLevel() != 3) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expand_list_layout_crt, parent, false);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expand_list_layout_crt2, parent, false);
            }
            viewHolder = new GroupViewHolder();
            viewHolder.tvGroupName = (TextView) convertView.findViewById(R.id.tvGroupName);
            // Only the non-level-3 layout has the card looked up. For level-3 groups,
            // cvLowerDepartment stays null, and the null check below relies on that.
            if (folders.get(groupPosition).getGridLevel() != 3) {
                viewHolder.cvLowerDepartment = (CardView) convertView.findViewById(R.id.cvLowerDepartment);
            }
            viewHolder.tvGroupPeople = (TextView) convertView.findViewById(R.id.tvGroupPeople);
            viewHolder.ivGroupArrow = (ImageView) convertView.findViewById(R.id.ivGroupArrow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The click listener is attached again on every bind, not only when the view is created. A
        // recycled card now shows a different groupPosition, and the lambda captures the current
        // one.
        if (viewHolder.cvLowerDepartment != null) {
            viewHolder.cvLowerDepartment.setOnClickListener(v -> queryEnterItem(groupPosition, v));
        }

        viewHolder.tvGroupName.setText(folders.get(groupPosition).getEnterpriseName());
        // The headcount is the group's child list, the people of its first ResultAreaName entry
        // (none when it has no entry). For example, 4 people in it shows "救援人员：4人".
        viewHolder.tvGroupPeople.setText("救援人员：" + childData.get(groupPosition).size() + "人");
        // Each bind overwrites the map entry for this position with the arrow of the row now
        // showing it.
        mIndicators.put(groupPosition, viewHolder.ivGroupArrow);
        // The arrow is also set here from isExpanded, so redrawn rows match the group's expansion
        // state regardless of setIndicator.
        if (isExpanded) {
            viewHolder.ivGroupArrow.setImageResource(R.drawable.ic_close);
        } else {
            viewHolder.ivGroupArrow.setImageResource(R.drawable.ic_open);
        }
        return convertView;
    }

    class GroupViewHolder {
        TextView tvGroupName, tvGroupPeople;
        CardView cvLowerDepartment;
        ImageView ivGroupArrow;
    }

    /**
     * Passes the tapped group's enterId to the listener and logs the same id under the tag
     * "adapter".
     */
    private void queryEnterItem(int groupPosition, View v) {
        listener.onItemQueryClick(folders.get(groupPosition).getEnterId());
        Log.e("adapter", "" + folders.get(groupPosition).getEnterId());
    }

    /**
     * 填充子布局数据
     */

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Every child uses the single layout item_expand_child_layout_rt. Its holder is created
        // once per inflated view and then reused through the view tag.
        ChildViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expand_child_layout_rt, parent, false);
            viewHolder = new ChildViewHolder();
            viewHolder.tvChildName = (TextView) convertView.findViewById(R.id.tvChildName);
            viewHolder.tvChildPost = (TextView) convertView.findViewById(R.id.tvChildPost);
            viewHolder.tvChildNumber = (TextView) convertView.findViewById(R.id.tvChildNumber);
            viewHolder.dividerBack = convertView.findViewById(R.id.dividerBack);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        // The child text is dutyLevel, then a full-width colon, then pname. For example, "X" and
        // "Y" give "X：Y".
        viewHolder.tvChildName.setText(childData.get(groupPosition).get(childPosition).getDutyLevel() +"："+childData.get(groupPosition).get(childPosition).getPname());
        // The duty is shown after the fixed prefix "职位：" (post:), and the mobile is shown on its
        // own in the next view.
        viewHolder.tvChildPost.setText("职位："+childData.get(groupPosition).get(childPosition).getDuty());
        viewHolder.tvChildNumber.setText(childData.get(groupPosition).get(childPosition).getMobile());
        return convertView;
    }

    class ChildViewHolder {
        View dividerBack;
        TextView tvChildName, tvChildPost,tvChildNumber;
    }

    /**
     * Call this after a group expands or collapses to switch its arrow icon. It reads mIndicators,
     * which has no entry until that group has been drawn, so it only works for groups already
     * bound.
     */
    public void setIndicator(int groupPosition, boolean isExpanded) {
        if (isExpanded) {
            mIndicators.get(groupPosition).setImageResource(R.drawable.ic_close);

        } else {
            mIndicators.get(groupPosition).setImageResource(R.drawable.ic_open);
        }
    }

    public void setOnGroupItemChildViewClickListener(OnGroupItemChildViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Has a single callback, which receives the enterId of the group whose lower-department card
     * was tapped.
     */
    public interface OnGroupItemChildViewClickListener {
        void onItemQueryClick(int enterId);
    }
}
