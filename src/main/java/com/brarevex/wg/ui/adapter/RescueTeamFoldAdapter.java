/*
 * Feeds an ExpandableListView with one group per area object and one child row per person in the
 * matching inner list. Groups come from folders and children from childData, matched by index, so
 * childData.get(i) must hold the people for folders.get(i) for every group the list asks about.
 * getGroupView records each group's arrow ImageView in mIndicators. setIndicator later reads that
 * map to switch the arrow icon without rebinding the row. Tapping a child's number goes to
 * dialChildMobile, and updateLists swaps both lists together.
 */
package com.brarevex.wg.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.RescueTeamGrid;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class RescueTeamFoldAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * The outer index is the group position and the inner index is the child position.
     * getChildrenCount, getChild and getChildView all read it that way, so a position past either
     * size throws IndexOutOfBoundsException.
     */
    private List<List<RescueTeamGrid.ObjectBean.ResultPersonBean>> childData;
    private List<RescueTeamGrid.ObjectBean> folders;
    /**
     * Maps a group position to the arrow view last bound for it. A recycled row view is stored
     * again under the new group it shows, so two positions can point at the same ImageView.
     */
    private SparseArray<ImageView> mIndicators = new SparseArray<>();

    public RescueTeamFoldAdapter(Context context, List<RescueTeamGrid.ObjectBean> folders,
                                 List<List<RescueTeamGrid.ObjectBean.ResultPersonBean>> childData) {
        this.mContext = context;
        this.folders = folders;
        this.childData = childData;
    }

    @Override
    public int getGroupCount() {
        return folders.size();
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
    public Object getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions. Child ids repeat across groups, for example the first child of every
        // group has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // convertView is null only when the list has no recycled row to reuse. The holder kept in
        // the tag spares the findViewById calls on later binds.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expand_list_layout_rt, parent, false);
            holder = new GroupViewHolder();
            holder.tvGroupName = convertView.findViewById(R.id.tvGroupName);
            holder.tvGroupType = convertView.findViewById(R.id.tvGroupType);
            holder.tvGroupPeople = convertView.findViewById(R.id.tvGroupPeople);
            holder.ivGroupArrow = convertView.findViewById(R.id.ivGroupArrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tvGroupName.setText(folders.get(groupPosition).getAreaName());
        holder.tvGroupType.setText("救援类型："+folders.get(groupPosition).getType());
        // The people count comes from getResultPerson on the group object, not from childData. The
        // header and the child rows agree only when childData was built from those same lists. For
        // example, 3 entries show 3 followed by the person unit.
        holder.tvGroupPeople.setText("救援人员："+folders.get(groupPosition).getResultPerson().size()+"人");
        // The arrow is stored on every bind so that setIndicator can reach the view currently
        // showing this group.
        mIndicators.put(groupPosition, holder.ivGroupArrow);
        // An expanded group gets ic_close and a collapsed one gets ic_open, the same choice
        // setIndicator makes.
        if (isExpanded) {
            holder.ivGroupArrow.setImageResource(R.drawable.ic_close);
        } else {
            holder.ivGroupArrow.setImageResource(R.drawable.ic_open);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expand_child_layout_rt, parent, false);
            holder = new ChildViewHolder();
            holder.tvChildName = convertView.findViewById(R.id.tvChildName);
            holder.tvChildPost =  convertView.findViewById(R.id.tvChildPost);
            holder.tvChildNumber =  convertView.findViewById(R.id.tvChildNumber);
            holder.dividerBack =  convertView.findViewById(R.id.dividerBack);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The name line joins the duty level and the person name with a full-width colon, so duty
        // level A and name B read A：B.
        holder.tvChildName.setText(childData.get(groupPosition).get(childPosition).getDutyLevel()+"："+childData.get(groupPosition).get(childPosition).getPname());
        holder.tvChildPost.setText("职位："+childData.get(groupPosition).get(childPosition).getDuty());
        holder.tvChildNumber.setText(childData.get(groupPosition).get(childPosition).getMobile());

        // The listener is replaced on every bind, so a recycled row always dials the positions
        // captured in this call rather than those of its earlier use.
        holder.tvChildNumber.setOnClickListener(v -> dialChildMobile(groupPosition, childPosition, v));
        return convertView;
    }

    private void dialChildMobile(int groupPosition, int childPosition, View v) {
        // Dialing happens only when StringUtils.isNotEmpty accepts the mobile number. ACTION_DIAL opens the dialer
        // with the number filled in and does not place the call.
        if (StringUtils.isNotEmpty(childData.get(groupPosition).get(childPosition).getMobile())) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + childData.get(groupPosition).get(childPosition).getMobile()));
            mContext.startActivity(intent);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
    /**
     * 父类
     */
    class GroupViewHolder {
        TextView tvGroupName;
        TextView tvGroupType;
        TextView tvGroupPeople;
        ImageView ivGroupArrow;
    }
    /**
     * 子类
     */
    class ChildViewHolder {
        TextView tvChildName;
        TextView tvChildPost;
        TextView tvChildNumber;
        View dividerBack;
    }

    /**
     * Precondition: getGroupView must already have run for groupPosition, because the arrow view
     * is taken from mIndicators and not looked up again.
     */
    public void setIndicator(int groupPosition, boolean isExpanded) {
        if (isExpanded) {
            mIndicators.get(groupPosition).setImageResource(R.drawable.ic_close);
        } else {
            mIndicators.get(groupPosition).setImageResource(R.drawable.ic_open);

        }
    }

    //任何一方数据发生变化后，可调用本方法更新数据
    public void updateLists(List<RescueTeamGrid.ObjectBean> folders,  List<List<RescueTeamGrid.ObjectBean.ResultPersonBean>> childData) {
        this.folders = folders;
        this.childData = childData;
    }
}
