/*
 * Backs an ExpandableListView whose groups are NewGridPlan.ObjectBean categories and whose
 * children are the GdPlanListBean lists at the same index in childData. Each group keeps its open
 * or closed state in its own bean through isExpand and setExpand, and the arrow drawable is chosen
 * from that flag whenever the row is bound. Tapping a group's layout flips the flag and hands the
 * new value to the OnGroupArrowClickListener, which decides whether to expand or collapse. Arrow
 * views are tracked by group position so setIndicator can restyle one without a rebind.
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

public class NewGridPlanExpandAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<NewGridPlan.ObjectBean> folders;
    private List<List<NewGridPlan.ObjectBean.GdPlanListBean>> childData;
    private SparseArray<ImageView> mIndicators = new SparseArray<ImageView>();
    private OnGroupArrowClickListener mListener;
    public NewGridPlanExpandAdapter(Context context, List<NewGridPlan.ObjectBean> folders, List<List<NewGridPlan.ObjectBean.GdPlanListBean>> childData){
        this.mContext = context;
        this.folders = folders;
        this.childData = childData;
    }

    public interface OnGroupArrowClickListener {
        void onArrowClick(int groupPosition, boolean isExpand);
    }

    /**
     * Stores a single listener, replacing any earlier one; it has to be set before any group
     * layout is tapped.
     */
    public void addOnGroupArrowClickListener(OnGroupArrowClickListener listener){
        this.mListener = listener;
    }

    //返回组数  一级项目的数量
    @Override
    public int getGroupCount() {
        return folders.size();
    }

    //返回二级项目的数量
    @Override
    public int getChildrenCount(int groupPosition) {
        // Relies on childData holding an inner list for each group index; a shorter outer list
        // makes get throw.
        return childData.get(groupPosition).size();
    }

    //返回一级项目的对象
    @Override
    public Object getGroup(int groupPosition) {
        return folders.get(groupPosition);
    }

    //返回二级项目的对象
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
    }

    //返回一级项目的id
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    //返回二级项目的id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    //返回项目id是否稳定
    @Override
    public boolean hasStableIds() {
        return true;
    }


    //返回一级项目的view
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_grid_plan, parent, false);
            holder = new GroupViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
            holder.ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tvName.setText(folders.get(groupPosition).getCate());
        holder.tvNumber.setText(folders.get(groupPosition).getNumber()+"");
        // The arrow follows the flag stored in the bean rather than the isExpanded argument, so
        // the drawable matches whatever the click handler last stored.
        if (folders.get(groupPosition).isExpand()){
            holder.ivArrow.setImageResource(R.drawable.icon_arrow_close);
        }else {
            holder.ivArrow.setImageResource(R.drawable.icon_arrow_open);
        }
        // A recycled arrow view can still be registered under the group it showed before, and
        // SparseArray.indexOfValue matches it by identity; removing that entry keeps one key per
        // view. For example, a view that showed group 2 and now binds group 5 is dropped from key
        // 2 and put under key 5, so setIndicator(2, ...) cannot restyle the row now showing group
        // 5.
        int oldIndex = mIndicators.indexOfValue(holder.ivArrow);
        if (oldIndex >= 0) {
            mIndicators.removeAt(oldIndex);
        }
        mIndicators.put(groupPosition, holder.ivArrow);
       // The listener is replaced on each bind, so it always refers to the group this row
       // currently shows; the flag is toggled before the callback, so tapping a collapsed group
       // reports true.
       holder.layout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
              folders.get(groupPosition).setExpand(!folders.get(groupPosition).isExpand());
               mListener.onArrowClick(groupPosition, folders.get(groupPosition).isExpand());
           }
       });


        // A clickable row handles its own touch events, so expanding and collapsing are driven
        // through the layout listener above.
        convertView.setClickable(true);
        return convertView;
    }

    //返回二级条目的view
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_grid_plan_child, parent, false);
            holder = new ChildViewHolder();
            holder.tvNO = (TextView) convertView.findViewById(R.id.tvNO);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Child numbering restarts at 1 in every group, taken from childPosition plus one.
        holder.tvNO.setText(""+(childPosition+1));
        holder.tvTitle.setText(childData.get(groupPosition).get(childPosition).getPname());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    class GroupViewHolder {
        LinearLayout layout;
        TextView tvName;
        TextView tvNumber;
        ImageView ivArrow;

    }
    class ChildViewHolder {
        TextView tvNO;
        TextView tvTitle ;
    }

    /**
     * Does nothing when no arrow is registered under that position; otherwise sets ic_close for
     * expanded and ic_open for collapsed, without touching the bean's flag.
     */
    public void setIndicator(int groupPosition, boolean isExpanded){
        ImageView indicator = mIndicators.get(groupPosition);
        if (indicator == null) {
            return;
        }
        if (isExpanded){
            indicator.setImageResource(R.drawable.ic_close);
        }else {
            indicator.setImageResource(R.drawable.ic_open);
        }
    }

    /**
     * Replaces both references together, so their indexes must line up as before; the caller is
     * responsible for telling the list to redraw.
     */
    public void updateLists(List<NewGridPlan.ObjectBean> folders, List<List<NewGridPlan.ObjectBean.GdPlanListBean>> childData){
        this.folders = folders;
        this.childData = childData;
    }

}
