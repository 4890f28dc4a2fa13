/*
 * Feeds an ExpandableListView with two levels: each group is a department name string from
 * folders, and its children are the MaterGrid.ObjectBean rows at the same index in childData, so
 * the two lists must stay index-aligned with one inner list per group. Group rows show the name
 * and an arrow whose drawable follows the expanded state, and child rows show area name, contact
 * and mobile. The arrow view last bound for each group position is remembered so setIndicator can
 * restyle it from outside, for instance from an expand or collapse callback, without a rebind.
 * updateLists swaps both lists together.
 */
package com.brarevex.wg.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.MaterGrid;

import java.util.List;

/**
 * 可展开部门列表适配器
 */
public class MaterGridFoldAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<String> folders;
    private List<List<MaterGrid.ObjectBean>> childData;
    /**
     * Keyed by group position and holding the arrow view most recently bound there; entries are
     * only added or overwritten, never removed.
     */
    private SparseArray<ImageView> mIndicators = new SparseArray<>();


    public MaterGridFoldAdapter(Context mContext, List<String> folders, List<List<MaterGrid.ObjectBean>> childData) {
        this.mContext = mContext;
        this.folders = folders;
        this.childData = childData;
    }

    // 返回一级列表的个数
    @Override
    public int getGroupCount() {
        return folders.size();
    }

    // 返回二级列表中组中的项目个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if childData has fewer inner lists than folders has entries, so both lists must
        // keep the same length.
        return childData.get(groupPosition).size();
    }

    // 返回一级列表中的组名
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
        // Ids are the positions themselves, so group 3 has id 3 and child ids repeat in every
        // group as 0, 1, 2 and so on.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A null convertView means there is nothing to recycle, so the row is inflated and its
        // child views are cached in a holder stored as the tag; otherwise the tag already holds
        // that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mater_grid_layout, parent, false);
            holder = new GroupViewHolder();
            holder.tvDepartmentName = (TextView) convertView.findViewById(R.id.tvDepartmentName);
            holder.ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tvDepartmentName.setText(folders.get(groupPosition));
        // Recorded on every bind so setIndicator can later reach this arrow by group position.
        mIndicators.put(groupPosition, holder.ivArrow);
        // Expanded groups show ic_close and collapsed ones show ic_open.
        if (isExpanded){
            holder.ivArrow.setImageResource(R.drawable.ic_close);
        }else {
            holder.ivArrow.setImageResource(R.drawable.ic_open);
        }
        return convertView;
    }



    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mater_grid_child_layout, parent, false);
            holder = new ChildViewHolder();
            holder.tvChildName = (TextView) convertView.findViewById(R.id.tvChildName);
            holder.tvPeopleName = (TextView) convertView.findViewById(R.id.tvPeopleName);
            holder.tvPhoneNumber = (TextView) convertView.findViewById(R.id.tvPhoneNumber);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.tvChildName.setText(childData.get(groupPosition).get(childPosition).getAreaName());
        holder.tvPeopleName.setText("联系人："+childData.get(groupPosition).get(childPosition).getPname());
        holder.tvPhoneNumber.setText(childData.get(groupPosition).get(childPosition).getMobile());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    class GroupViewHolder {
        TextView tvDepartmentName;
        ImageView ivArrow;
    }
    class ChildViewHolder {
        TextView tvChildName;
        TextView tvPeopleName;
        TextView tvPhoneNumber;

    }
    /**
     * Returns without change when no arrow has been bound yet for that position, such as before
     * that group row is first drawn.
     */
    public void setIndicator(int groupPosition, boolean isExpanded){
        if (mIndicators.get(groupPosition) == null){
            return;
        }
        if (isExpanded){
            mIndicators.get(groupPosition).setImageResource(R.drawable.ic_close);
        }else {
            mIndicators.get(groupPosition).setImageResource(R.drawable.ic_open);
        }
    }
    /**
     * Only replaces the references; the caller still has to call notifyDataSetChanged for the list
     * to redraw, and mIndicators keeps its old entries.
     */
    public void updateLists(List<String> folders, List<List<MaterGrid.ObjectBean>> childData){
        this.folders = folders;
        this.childData = childData;
    }
}
