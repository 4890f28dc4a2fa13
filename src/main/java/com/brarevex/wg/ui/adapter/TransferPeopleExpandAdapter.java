/*
 * Drives an expandable list in which each group is a transfer head, shown with name, phone and
 * household and person counts. Each group's children are the person entries under that head, and
 * folders.get(i) is paired with childData.get(i). The type passed to the constructor sets the
 * display mode. With 0, the child's more button is enabled and the code icon depends on the
 * child's types. With any other value, the button is disabled and its text and icon come from the
 * child's state. Row taps go through private dispatch methods to listeners stored by public
 * setters. Group taps toggle the model's expand flag and report it with the head's code.
 */
package com.brarevex.wg.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.TransferPeopleNewBean;
import com.brarevex.wg.utils.StringUtil;

import java.util.List;

public class TransferPeopleExpandAdapter extends BaseExpandableListAdapter {


    private Context mContext;
    /**
     * Group heads; index i must line up with index i of childData, because child lookups and
     * delete ids use the group position to pick the inner list.
     */
    private List<TransferPeopleNewBean.ObjectBean.TransHeadGroupBean.HeadDataBean> folders;
    private List<List<TransferPeopleNewBean.ObjectBean.TransHeadGroupBean.TransListBean>> childData;
    /**
     * Filled in getGroupView and read by setIndicator; the entry for a position is replaced
     * whenever that group is bound.
     */
    private SparseArray<ImageView> mIndicators = new SparseArray<>();
    private OnGroupArrowClickListener mListener;
    private OnDeleteClickListener onDeleteClickListener;
    private OnCallPhoneClickListener onCallPhoneClickListener;
    private OnUpdateClickListener onUpdateClickListener;
    private OnMoveClickListener onMoveClickListener;
    private OnMoreClickListener onMoreClickListener;
    /**
     * Display mode fixed at construction. getChildView tests for 0 and treats every other value
     * the same way. getGroupView adds the move tap only for 1.
     */
    private int type;

    public TransferPeopleExpandAdapter(Context context,int type, List<TransferPeopleNewBean.ObjectBean.TransHeadGroupBean.HeadDataBean> folders, List<List<TransferPeopleNewBean.ObjectBean.TransHeadGroupBean.TransListBean>> childData) {
        this.mContext = context;
        this.folders = folders;
        this.childData = childData;
        this.type = type;
    }

    public interface OnMoreClickListener {
        /**
         * Receives the tapped more view itself along with the group and child positions.
         */
        void onMoreClickListener(View view, int groupPosition, int childPosition);
    }

    public interface OnDeleteClickListener {
        /**
         * Receives the child position and the child model's id, not the group position.
         */
        void onDeleteChildClick(int childPosition,int id);
    }

    public interface OnCallPhoneClickListener {
        /**
         * Used both for taps on a child's phone and for taps on a group head's phone.
         */
        void onCallPhoneChildClick(String name, String phone);
    }

    public interface OnUpdateClickListener {
        void onChildUpdateClick(int groupPosition, int childPosition);
    }

    public interface OnMoveClickListener {
        /**
         * Receives only the group whose head name was tapped.
         */
        void OnMoveClickListener(int groupPosition);
    }

    /**
     * These setters are named after their interfaces. Each one stores a single listener and
     * replaces any earlier one.
     */
    public void OnMoreClickListener(OnMoreClickListener listener) {
        this.onMoreClickListener = listener;
    }

    public void OnDeleteClickListener(OnDeleteClickListener listener) {
        this.onDeleteClickListener = listener;
    }

    public void OnCallPhoneClickListener(OnCallPhoneClickListener listener) {
        this.onCallPhoneClickListener = listener;
    }

    public void OnUpdateClickListener(OnUpdateClickListener listener) {
        this.onUpdateClickListener = listener;
    }

    public void OnMoveClickListener(OnMoveClickListener listener) {
        this.onMoveClickListener = listener;
    }

    /**
     * The dispatch methods call their listeners without null checks, so each listener must be set
     * before its control is tapped. Of the source views passed in, only dispatchMoreClick forwards
     * its view.
     */
    private void dispatchUpdateChild(int groupPosition, int childPosition, View source) {
        onUpdateClickListener.onChildUpdateClick(groupPosition, childPosition);
    }

    private void dispatchDeleteChild(int childPosition, int groupPosition, View source) {
        // The id is read from childData when the tap happens, so it comes from whatever lists
        // updateLists last set, not from the lists at bind time.
        onDeleteClickListener.onDeleteChildClick(childPosition,childData.get(groupPosition).get(childPosition).getId());
    }

    private void dispatchCallPhone(String name, String phone, View source) {
        onCallPhoneClickListener.onCallPhoneChildClick(name, phone);
    }

    private void dispatchMoreClick(int groupPosition, int childPosition, View source) {
        onMoreClickListener.onMoreClickListener(source, groupPosition, childPosition);
    }

    private void dispatchMoveClick(int groupPosition, View source) {
        onMoveClickListener.OnMoveClickListener(groupPosition);
    }

    private void dispatchGroupCallPhone(int groupPosition, View source) {
        // Reuses the call-phone listener, passing the head's name and phone instead of a child's.
        onCallPhoneClickListener.onCallPhoneChildClick(StringUtil.empty(folders.get(groupPosition).getTransHeadName()), StringUtil.empty(folders.get(groupPosition).getTransHeadPhone()));
    }

    public void addOnGroupArrowClickListener(OnGroupArrowClickListener listener) {
        this.mListener = listener;

    }

    public interface OnGroupArrowClickListener {
        /**
         * code is the group's transHead value, sent together with the flag after it has been
         * toggled.
         */
        void onArrowClick(int groupPosition, boolean isExpand, String code);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return childData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // The id is only the position inside its group, so children of different groups share ids.
        return childPosition;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflates and caches the view lookups only for a new row; a recycled row reuses the
        // holder from its tag.
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_transfer_people_child, parent, false);
            holder = new ChildViewHolder();
            holder.tv_userName = convertView.findViewById(R.id.tv_userName);
            holder.tv_phone_number = convertView.findViewById(R.id.tv_phone_number);
            holder.tv_type = convertView.findViewById(R.id.tv_type);
            holder.tv_number = convertView.findViewById(R.id.tv_number);
            holder.tv_update = convertView.findViewById(R.id.tv_update);
            holder.tv_delete = convertView.findViewById(R.id.tv_delete);
            holder.ll_delete = convertView.findViewById(R.id.ll_delete);
            holder.iv_code_state = convertView.findViewById(R.id.iv_code_state);
            holder.tv_more = convertView.findViewById(R.id.tv_more);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Name and phone are captured here, so the phone tap sends the values that were shown when
        // the row was bound.
        String userName = StringUtil.empty(childData.get(groupPosition).get(childPosition).getUname());
        String tv_phone_number = StringUtil.empty(childData.get(groupPosition).get(childPosition).getPhone());
        // The row number is 1-based: childPosition 0 is shown with the prefix "1 ".
        holder.tv_userName.setText((childPosition + 1) + " " + "被转人: " + userName + "(户)");
        holder.tv_phone_number.setText(tv_phone_number);
        int types = childData.get(groupPosition).get(childPosition).getTypes();
        int state = childData.get(groupPosition).get(childPosition).getState();
        // A types value outside 1 to 3 leaves tv_type showing what the recycled row last held.
        if (types == 1) {
            holder.tv_type.setText("居家");
            holder.tv_type.setTextColor(Color.parseColor("#09BB6D"));
        } else if (types == 2) {
            holder.tv_type.setText("外出");
            holder.tv_type.setTextColor(Color.parseColor("#666F73"));
        } else if (types == 3) {
            holder.tv_type.setText("外来");
            holder.tv_type.setTextColor(Color.parseColor("#EE8631"));
        }
        // In mode 0 the more button stays enabled with its layout text. Only types 2 gets the gray
        // code icon; every other value, including unknown ones, gets the green one.
        if (type == 0) {
            holder.tv_more.setEnabled(true);
            if (types == 2) {
                holder.iv_code_state.setBackgroundResource(R.mipmap.code_gray);
            } else {
                holder.iv_code_state.setBackgroundResource(R.mipmap.code_green);
            }

        } else {
            // In the other modes the button is disabled, so its click listener below does not
            // fire. State 0 to 3 picks its text, colour and icon, and only state 0 uses the red
            // icon. Any other state leaves the recycled row's previous text, colour and icon.
            holder.tv_more.setEnabled(false);
            if (state == 0) {
                holder.tv_more.setText("未转");
                holder.tv_more.setTextColor(Color.parseColor("#EE3131"));
                holder.iv_code_state.setBackgroundResource(R.mipmap.code_red);
            } else if (state == 1) {
                holder.tv_more.setText("已转");
                holder.tv_more.setTextColor(Color.parseColor("#02A2FD"));
                holder.iv_code_state.setBackgroundResource(R.mipmap.code_green);
            } else if (state == 2) {
                holder.tv_more.setText("未回");
                holder.tv_more.setTextColor(Color.parseColor("#02A2FD"));
                holder.iv_code_state.setBackgroundResource(R.mipmap.code_green);
            } else if (state == 3) {
                holder.tv_more.setText("已回");
                holder.tv_more.setTextColor(Color.parseColor("#02A2FD"));
                holder.iv_code_state.setBackgroundResource(R.mipmap.code_green);
            }
        }
        holder.tv_number.setText(childData.get(groupPosition).get(childPosition).getNum() + "人");
        // All four listeners are rebound on every call, so the lambdas capture this row's current
        // positions after recycling.
        holder.tv_update.setOnClickListener(v -> dispatchUpdateChild(groupPosition, childPosition, v));
        holder.tv_delete.setOnClickListener(v -> dispatchDeleteChild(childPosition,groupPosition, v));
        holder.tv_phone_number.setOnClickListener(v -> dispatchCallPhone(userName, tv_phone_number, v));
        holder.tv_more.setOnClickListener(v -> dispatchMoreClick(groupPosition, childPosition, v));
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
            // Inflated only when no recycled view is passed in; later calls reuse the holder from
            // the view's tag.
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_transfer_people, parent, false);
            holder = new GroupViewHolder();
            holder.tv_userName = (TextView) convertView.findViewById(R.id.tv_userName);
            holder.tv_phone_number = (TextView) convertView.findViewById(R.id.tv_phone_number);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Recorded before binding so setIndicator can later reach this row's arrow by group
        // position.
        mIndicators.put(groupPosition, holder.ivArrow);
        holder.tv_userName.setText("转移负责人: " + StringUtil.empty(folders.get(groupPosition).getTransHeadName()));
        // Marking the view as selected lets a marquee-style ellipsize scroll, if the layout sets
        // one.
        holder.tv_userName.setSelected(true);
        holder.tv_phone_number.setText(StringUtil.empty(folders.get(groupPosition).getTransHeadPhone()));
        // For example, familyNum 3 and num 8 are shown as "3户(8人)".
        holder.tv_number.setText(folders.get(groupPosition).getFamilyNum() + "户" + "(" + folders.get(groupPosition).getNum() + "人)");
        // Only mode 1 attaches the move tap. Because type never changes, a recycled view in
        // another mode never carries that listener.
        if (type == 1) {
            holder.tv_userName.setOnClickListener(v -> dispatchMoveClick(groupPosition, v));
        }
        holder.tv_phone_number.setOnClickListener(v -> dispatchGroupCallPhone(groupPosition, v));
        // The model's expand flag, not the isExpanded argument, picks both the arrow image and the
        // row background.
        if (folders.get(groupPosition).isExpand()) {
            holder.ivArrow.setImageResource(R.drawable.icon_arrow_close);
            holder.layout.setBackgroundResource(R.drawable.transfer_people_white_bg);
        } else {
            holder.ivArrow.setImageResource(R.drawable.icon_arrow_open);
            holder.layout.setBackgroundResource(R.drawable.transfer_people_white_bg4);
        }
        // A new listener is set on each bind so the captured position stays correct. The flag is
        // flipped before the callback, so the listener and its code reflect the new state.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folders.get(groupPosition).setExpand(!folders.get(groupPosition).isExpand());
                mListener.onArrowClick(groupPosition, folders.get(groupPosition).isExpand(), folders.get(groupPosition).getTransHead());
            }
        });
        // A clickable row consumes the tap, so the list does not expand the group by itself;
        // expanding is left to the arrow listener.
        convertView.setClickable(true);
        return convertView;
    }


    class GroupViewHolder {
        TextView tv_userName;
        TextView tv_phone_number;
        TextView tv_number;
        ImageView ivArrow;
        RelativeLayout layout;
    }

    class ChildViewHolder {
        TextView tv_userName;
        TextView tv_phone_number;
        TextView tv_type;
        TextView tv_update;
        TextView tv_number;
        TextView tv_delete;
        LinearLayout ll_delete;
        ImageView iv_code_state;
        TextView tv_more;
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
     * Uses the same arrow images as getGroupView, so the result matches a rebind with the same
     * flag. The position must have been bound first, or the lookup returns null.
     */
    public void setIndicator(int groupPosition, boolean isExpand) {
        if (isExpand) {
            mIndicators.get(groupPosition).setImageResource(R.drawable.icon_arrow_close);
        } else {
            mIndicators.get(groupPosition).setImageResource(R.drawable.icon_arrow_open);
        }
    }

    /**
     * 设置新数据（不刷新界面）
     */
    public void updateLists(List<TransferPeopleNewBean.ObjectBean.TransHeadGroupBean.HeadDataBean> folders,
                            List<List<TransferPeopleNewBean.ObjectBean.TransHeadGroupBean.TransListBean>> childData) {
        // Both references are replaced together so heads and their child lists stay aligned by
        // index.
        this.folders = folders;
        this.childData = childData;
    }
}
