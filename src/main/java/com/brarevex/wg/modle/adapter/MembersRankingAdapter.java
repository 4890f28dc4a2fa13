/*
 * Shows member ranking rows in a RecyclerView, with AnyItem.type choosing the layout: 0 member, 1
 * footer, 2 placeholder, and anything else the error layout. Only member rows are bound with data:
 * name text, current and monthly task and hidden-danger counts, and a colour band from a
 * completion percentage. Tapping the card opens the member's inspection list, the comment view
 * opens comments, and a long press opens user detail. For department rows, a subordinate panel
 * opens a nested ranking screen. setDatas and setErrorHolder replace the content and both trigger
 * a full redraw.
 */
package com.brarevex.wg.modle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.MembersRecord;
import com.brarevex.wg.ui.activity.CommentsActivity;
import com.brarevex.wg.ui.activity.MembersRankingActivityPre;
import com.brarevex.wg.ui.activity.UserXjListActivity;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class MembersRankingAdapter extends RecyclerView.Adapter {
    /**
     * Compared with item.id in onUnderDetailClick; a match shows a toast instead of opening
     * another ranking screen.
     */
    private int userId;
    private String enterpriseId;
    public MembersRankingAdapter(Activity activity, int userId, String enterpriseId) {
        this.activity = activity;
        this.userId = userId;
        this.enterpriseId = enterpriseId;
    }

    private Activity activity;
    private List<AnyItem> anyItems;

    @Override
    public int getItemCount() {
        return anyItems != null ? anyItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // AnyItem.type feeds straight into onCreateViewHolder's switch.
        return anyItems.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_item_layout, parent, false));
            case 1:
                return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_footer_layout, parent, false));
            case 2:
                return new HolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_holder_layout, parent, false));
            default:
                // Type 3, which setErrorHolder inserts, and any other unknown type land here.
                return new ErrorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_error_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final AnyItem anyItem = anyItems.get(position);
        // Footer, placeholder and error rows have nothing to bind.
        if(holder instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            MembersRecord.ObjectBean item = (MembersRecord.ObjectBean) anyItem.object;
            String nameStr = item.userName + "";
            // Name rules: for isDept 0 with an appoName, "A" becomes "A - appo"; for isDept 1 when
            // the name lacks "公司", "A" becomes "A(负责人)".
            if(item.isDept == 0 && !TextUtils.isEmpty(item.appoName)) {
                nameStr = nameStr + " - " + item.appoName;
            }
            if(item.isDept == 1 && !nameStr.contains("公司")) {
                nameStr = nameStr + "(负责人)";
            }
            // The prefix is empty for non-department rows and for names containing "公司"; otherwise
            // it is organName plus " - ". This check runs after the suffix was added, which does
            // not contain "公司".
            String nameStrEnd = item.isDept == 0 || nameStr.contains("公司") ? "" : (item.organName + " - ");
            viewHolder.tv_name.setText(nameStr);
            viewHolder.tv_name.setSelected(true);
            viewHolder.tv_name_end.setText(nameStrEnd);
            viewHolder.tv_name_end.setSelected(true);
            viewHolder.tv1.setText("" + item.currentCountTask);
            viewHolder.tv2.setText("" + item.currentAchieveTask);
            viewHolder.tv3.setText("" + item.monthCountTask);
            viewHolder.tv4.setText("" + item.monthAchieveTask);
            viewHolder.tv5.setText("" + item.monthCountHidden);
            viewHolder.tv6.setText("" + item.monthAchieveHidden);
            // Out-of-task counts appear in parentheses only when positive; otherwise the text is
            // cleared and hidden so a recycled row shows no stale number.
            if(item.taskOutInspCntCurrent > 0) {
                viewHolder.tv2_task_out.setVisibility(View.VISIBLE);
                viewHolder.tv2_task_out.setText("(" + item.taskOutInspCntCurrent + ")");
            } else {
                viewHolder.tv2_task_out.setVisibility(View.GONE);
                viewHolder.tv2_task_out.setText("");
            }
            if(item.taskOutInspCnt > 0) {
                viewHolder.tv4_task_out.setVisibility(View.VISIBLE);
                viewHolder.tv4_task_out.setText("(" + item.taskOutInspCnt + ")");
            } else {
                viewHolder.tv4_task_out.setVisibility(View.GONE);
                viewHolder.tv4_task_out.setText("");
            }
            // The subordinate panel exists only for isDept 1; for other rows it is hidden, so any
            // listener left from an earlier bind cannot be reached.
            if(item.isDept == 1) {
                viewHolder.fl_under_detail.setVisibility(View.VISIBLE);
                viewHolder.tv_under_detail.setText("下属 " + item.subordinatesCount + " 人");
                viewHolder.fl_under_detail.setOnClickListener(view -> onUnderDetailClick(item, view));
            } else {
                viewHolder.fl_under_detail.setVisibility(View.GONE);
            }
            // Completion percentage of this month's tasks, counting out-of-task inspections
            float p = ((item.monthCountTask - item.currentCountTask) + item.taskOutInspCnt) > 0 ? (item.monthAchieveTask + item.taskOutInspCnt) * 100.0F / ((item.monthCountTask - item.currentCountTask) + item.taskOutInspCnt) : 100.0F;
            // Example: monthCountTask 20, currentCountTask 5, taskOutInspCnt 3 gives a denominator
            // of 18; monthAchieveTask 12 gives (12+3)*100/18 ≈ 83.3. When the denominator is 0 or
            // less, p is 100, and p can exceed 100.
            int res;
            // Bands: below 60 is red, 60 to under 80 is orange, 80 to under 90 is yellow, and 90
            // or more is green; 83.3 gives yellow.
            if(p < 60) {
                res = R.drawable.bg_drawable_red;
            } else if(p < 80) {
                res = R.drawable.bg_drawable_orange;
            } else if(p < 90) {
                res = R.drawable.bg_drawable_yellow;
            } else {
                res = R.drawable.bg_drawable_green;
            }
            viewHolder.tv_comment1.setBackgroundResource(res);
            // Listeners are set on every bind so each captures the item now shown in this recycled
            // holder.
            viewHolder.tv_comment.setOnClickListener(view -> openComments(item, view));
            viewHolder.card.setOnClickListener(view -> openUserXjList(item, view));
            viewHolder.card.setOnLongClickListener(view -> onUserLongClick(item, view));
        }
    }

    private void onUnderDetailClick(MembersRecord.ObjectBean item, View view) {
        // The check uses item.id, while the extras below carry item.userId.
        if(item.id == userId) {
            DebugUtil.toast("已展示当前责任人下属");
            return;
        }
        // Any isDept above 0 opens a nested ranking screen; each extra is forced to a String, so a
        // null field arrives as "null".
        if(item.isDept > 0) {
            Intent intent = new Intent(activity, MembersRankingActivityPre.class);
            intent.putExtra("enterpriseId", "" + item.enterpriseId);
            intent.putExtra("userId", "" + item.userId);
            intent.putExtra("userName", "" + item.userName);
            activity.startActivity(intent);
            IntentUtil.startAnim(activity);
        } else {
            DebugUtil.toast("没有下属了~");
        }
    }

    private void openComments(MembersRecord.ObjectBean item, View v) {
        Intent intent = new Intent(activity, CommentsActivity.class);
        intent.putExtra("userName", "" + item.userName);
        intent.putExtra("userId", "" + item.userId);
        activity.startActivity(intent);
        IntentUtil.startAnim(activity);
    }

    private void openUserXjList(MembersRecord.ObjectBean data, View view) {
        // time stays null unless the host activity is MembersRankingActivityPre, and it is passed
        // on as the third extra.
        String time = null;
        if(activity instanceof MembersRankingActivityPre) {
            time = ((MembersRankingActivityPre) activity).getTime();
        }
        IntentUtil.startActivityWithThreeString(activity, UserXjListActivity.class,
                "id", "" + data.userId, "enterpriseId", "" + data.enterpriseId, "time", time);
    }

    /**
     * Returning true consumes the long press, so the card's click listener does not also fire.
     */
    private boolean onUserLongClick(MembersRecord.ObjectBean data, View view) {
        LoginUtil.toUserDetail(activity, data.userId, data.userName);
        return true;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv1)
        TextView tv1;
        @ViewInject(id = R.id.tv2)
        TextView tv2;
        @ViewInject(id = R.id.tv2_task_out)
        TextView tv2_task_out;
        @ViewInject(id = R.id.tv3)
        TextView tv3;
        @ViewInject(id = R.id.tv4)
        TextView tv4;
        @ViewInject(id = R.id.tv4_task_out)
        TextView tv4_task_out;
        @ViewInject(id = R.id.tv5)
        TextView tv5;
        @ViewInject(id = R.id.tv6)
        TextView tv6;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_name_end)
        TextView tv_name_end;
        @ViewInject(id = R.id.fl_root)
        LinearLayout fl_root;
        @ViewInject(id = R.id.tv_comment1)
        View tv_comment1;
        @ViewInject(id = R.id.fl_under_detail)
        FrameLayout fl_under_detail;
        @ViewInject(id = R.id.tv_under_detail)
        TextView tv_under_detail;
        @ViewInject(id = R.id.tv_comment)
        View tv_comment;
        @ViewInject(id = R.id.card)
        CardView card;
        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * The footer, placeholder and error holders have no injected fields; they only carry their
     * inflated layouts.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class HolderViewHolder extends RecyclerView.ViewHolder {
        HolderViewHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class ErrorViewHolder extends RecyclerView.ViewHolder {
        ErrorViewHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * The previous list is emptied before the reference is switched, and the new list is stored by
     * reference, not copied.
     */
    public void setDatas(List<AnyItem> anyItems) {
        if (this.anyItems != null && this.anyItems.size() > 0) {
            this.anyItems.clear();
        }
        this.anyItems = anyItems;
        notifyDataSetChanged();
    }

    /**
     * Leaves exactly one AnyItem of type 3, so the list shows only the error layout through
     * onCreateViewHolder's default branch.
     */
    public void setErrorHolder() {
        if (this.anyItems == null) {
            this.anyItems = new ArrayList<>();
        }
        if (this.anyItems != null && this.anyItems.size() > 0) {
            this.anyItems.clear();
        }
        this.anyItems.add(new AnyItem(3, null));
        notifyDataSetChanged();
    }
}
