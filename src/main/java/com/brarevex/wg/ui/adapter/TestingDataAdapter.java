/*
 * Feeds an ExpandableListView with groups from a list of plan objects and children from a parallel
 * list of lists, where childData.get(i) holds the children of folders.get(i). A group row shows
 * the category text and an arrow image chosen from that group's own expand flag. Tapping a group
 * row flips the flag and reports the new state to the registered OnGroupArrowClickListener. Arrow
 * views are remembered per group position as rows are bound, so setIndicator can change one later.
 * updateLists swaps both lists without notifying the view, so notifyDataSetChanged is needed
 * before the new data shows.
 */
package com.brarevex.wg.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.NewGridPlan;

import java.util.List;

public class TestingDataAdapter extends BaseExpandableListAdapter {


    private Context mContext;
    /**
     * Group items; index i must line up with index i of childData, because every child lookup uses
     * the group position to pick the inner list.
     */
    private List<NewGridPlan.ObjectBean> folders;
    private List<List<NewGridPlan.ObjectBean.GdPlanListBean>> childData;
    /**
     * Filled in getGroupView and read by setIndicator; the entry for a position is replaced each
     * time that group is bound.
     */
    private SparseArray<ImageView> mIndicators = new SparseArray<>();
    /**
     * The group click handler calls this without a null check, so it must be registered before the
     * user taps a group.
     */
    private OnGroupArrowClickListener mListener;

    public TestingDataAdapter(Context context, List<NewGridPlan.ObjectBean> folders, List<List<NewGridPlan.ObjectBean.GdPlanListBean>> childData) {
        this.mContext = context;
        this.folders = folders;
        this.childData = childData;
    }


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void addOnGroupArrowClickListener(OnGroupArrowClickListener listener) {
        this.mListener = listener;

    }

    public interface OnGroupArrowClickListener {
        /**
         * Receives the flag after it has been toggled: a collapsed group 2 that is tapped reports
         * (2, true).
         */
        void onArrowClick(int groupPosition, boolean isExpand);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Indexes the parallel list of lists and throws if either position is out of range.
        return childData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // The id is only the position inside its group, so children of different groups share ids
        // such as 0.
        return childPosition;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflates and caches the view lookups only when no recycled view is passed in; otherwise
        // it reuses the holder stored in the view's tag.
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.adapter_testing_data_child, parent, false);
            holder = new ChildViewHolder();
            holder.tv_xiangmu = convertView.findViewById(R.id.tv_xiangmu);
            holder.tv_fazhi = convertView.findViewById(R.id.tv_fazhi);
            holder.tv_data = convertView.findViewById(R.id.tv_data);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Only tv_fazhi is filled, with the child's pname; tv_xiangmu and tv_data keep their
        // layout text because nothing here sets them.
        holder.tv_fazhi.setText(childData.get(groupPosition).get(childPosition).getPname());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return folders.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        return folders.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.adapter_testing_data, parent, false);
            holder = new GroupViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The arrow image follows the model's expand flag rather than the isExpanded argument, so
        // it matches the flag the click handler toggles.
        holder.tvName.setText(folders.get(groupPosition).getCate());
        mIndicators.put(groupPosition, holder.ivArrow);
        if (folders.get(groupPosition).isExpand()) {
            holder.ivArrow.setImageResource(R.drawable.icon_arrow_close);

        } else {
            holder.ivArrow.setImageResource(R.drawable.icon_arrow_open);

        }
        // A new listener is set on every bind, so the captured groupPosition matches the row even
        // after recycling. The flag is flipped before the callback, so the listener receives the
        // new state.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folders.get(groupPosition).setExpand(!folders.get(groupPosition).isExpand());
                mListener.onArrowClick(groupPosition, folders.get(groupPosition).isExpand());
            }
        });
        // A clickable row consumes the tap, so the ExpandableListView does not expand the group by
        // itself; expanding is left to the arrow listener.
        convertView.setClickable(true);
        return convertView;
    }


    class GroupViewHolder {
        TextView tvName;
        ImageView ivArrow;
        LinearLayout layout;
    }

    class ChildViewHolder {

        TextView tv_xiangmu;
        TextView tv_fazhi;
        TextView tv_data;
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    /**
     * Changes the image on the arrow recorded for groupPosition; that position must have been
     * bound by getGroupView first, or the SparseArray lookup returns null.
     */
    public void setIndicator(int groupPosition, boolean isExpand) {
        if (isExpand) {
            mIndicators.get(groupPosition).setImageResource(R.drawable.ic_close);
        } else {
            mIndicators.get(groupPosition).setImageResource(R.drawable.ic_open);
        }
    }

    /**
     * 设置新数据（不刷新界面）
     */
    public void updateLists(List<NewGridPlan.ObjectBean> folders, List<List<NewGridPlan.ObjectBean.GdPlanListBean>> childData) {
        // Both references are replaced together so groups and children stay aligned by index.
        this.folders = folders;
        this.childData = childData;
    }
}
