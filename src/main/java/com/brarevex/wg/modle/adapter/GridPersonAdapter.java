/*
 * Renders a RecyclerView list of AnyItem entries whose type picks the row: a member card (0), a
 * footer (1), a placeholder (2), or an error row for any other type. Member cards bind a
 * MembersRecord.ObjectBean into six HTML-colored counters, a name with an icon chosen by isUser,
 * and a badge colored by the monthly completion rate. Taps open the grid-person, comments or
 * patrol-list screens, and a long press opens the user detail. The list is swapped wholesale by
 * setDatas or reduced to a single error row by setErrorHolder, and each call triggers a full
 * refresh. The activity supplies resources, launches screens and runs the transition animation, so
 * it must be non-null before rows are bound or clicked.
 */
package com.brarevex.wg.modle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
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
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.MembersRecord;
import com.brarevex.wg.ui.activity.CommentsActivity;
import com.brarevex.wg.ui.activity.GridPersonActivity;
import com.brarevex.wg.ui.activity.UserXjListActivity;
import com.brarevex.wg.ui.fragment.GridPersonFragment;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class GridPersonAdapter extends RecyclerView.Adapter {
    private List<AnyItem> anyItems;
    /**
     * Read once from LoginUtil at construction and used only to hide the comment button on the
     * signed-in user's own card; a later login change is not seen by an existing adapter.
     */
    private LoginRecord.object mUserInfo;
    private int userId;
    private String enterpriseId;
    private Context context;
    private Activity activity;
    /**
     * Set only by the second constructor; when present, openUserXjList takes its time filter from
     * it instead of from the activity.
     */
    private GridPersonFragment fragment;

    public GridPersonAdapter(Activity activity, int userId, String enterpriseId, Context context) {
        this.context = context;
        this.activity = activity;
        this.userId = userId;
        this.enterpriseId = enterpriseId;
        mUserInfo = LoginUtil.getUserInfo();
    }

    public GridPersonAdapter(Activity activity, int userId, String enterpriseId, GridPersonFragment fragment, Context context) {
        this.context = context;
        this.activity = activity;
        this.userId = userId;
        this.enterpriseId = enterpriseId;
        this.fragment = fragment;
        mUserInfo = LoginUtil.getUserInfo();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own type field. RecyclerView only asks for positions below
        // getItemCount, which is 0 while anyItems is still null.
        return anyItems.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 to 2 map to their layouts; any other value, including the 3 that setErrorHolder
        // adds, falls through to the error layout below.
        switch (viewType) {
            case 0:
                return new MemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_member_item_layout, parent, false));
            case 1:
                return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_footer_layout, parent, false));
            case 2:
                return new HolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_holder_layout, parent, false));
        }
        return new ErrorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_error_layout, parent, false));
    }

    /**
     * error holder
     */
    static class ErrorViewHolder extends RecyclerView.ViewHolder {
        ErrorViewHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * holder holder
     */
    static class HolderViewHolder extends RecyclerView.ViewHolder {
        HolderViewHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * footer holder
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * 某一个成员
     */
    static class MemberViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.fl_root)
        LinearLayout fl_root;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_name_end)
        TextView tv_name_end;
        @ViewInject(id = R.id.tv_comment)
        View tv_comment;
        @ViewInject(id = R.id.tv_comment1)
        View tv_comment1;
        @ViewInject(id = R.id.tv_under_detail)
        TextView tv_under_detail;
        @ViewInject(id = R.id.fl_under_detail)
        FrameLayout fl_under_detail;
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
        @ViewInject(id = R.id.card)
        CardView card;
        MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnyItem anyItem = anyItems.get(position);
        // Only member rows carry data; footer, placeholder and error rows show their inflated
        // layout unchanged.
        if (holder instanceof MemberViewHolder) {
            MemberViewHolder holder1 = (MemberViewHolder) holder;
            // Type-0 items are expected to carry a MembersRecord.ObjectBean; any other object
            // would fail this cast.
            final MembersRecord.ObjectBean object = (MembersRecord.ObjectBean) anyItem.object;
            // Both names are blanked first because holders are recycled and the setText calls
            // below are skipped for empty names, which would otherwise leave the previous row's
            // name visible.
            holder1.tv_name_end.setText("");
            holder1.tv_name.setText("");
            Drawable drawable = null;
            // A null isUser counts as a user. The comment button's final visibility is decided
            // later by the own-user check, so this branch settles only the name source, the detail
            // frame and the icon.
            if(object.isUser!=null && object.isUser == 0){
                if(!TextUtils.isEmpty(object.enterpriseName)) {holder1.tv_name.setText(object.enterpriseName);}
                holder1.tv_comment.setVisibility(View.GONE);
                holder1.fl_under_detail.setVisibility(View.VISIBLE);
                drawable = activity.getResources().getDrawable(R.drawable.ic_grid_person_not_user);
            } else {
                if(!TextUtils.isEmpty(object.organName)) {holder1.tv_name.setText(object.organName);}
                holder1.tv_comment.setVisibility(View.VISIBLE);
                holder1.fl_under_detail.setVisibility(View.GONE);
                drawable = activity.getResources().getDrawable(R.drawable.ic_grid_person_isuser);
            }
            // The icon is drawn to the left of tv_name_end, whose text is always empty after the
            // reset above.
            holder1.tv_name_end.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            holder1.tv_name.setSelected(true);
            holder1.tv_name_end.setSelected(true);
            // Each counter is wrapped in a font tag that Html.fromHtml turns into a colored span;
            // the rates get a literal "%" appended, so a jobRate of 85 shows as "85%".
            String tv1HtmlStr = "任务数：" + "<font color='#00FF06'>" + object.jobsNum + "</font>条";//任务总数
            String tv2HtmlStr = "已巡查：" + "<font color='#FF9100'>" + object.inspectionNum + "</font>"+"条";//巡查数
            String tv3HtmlStr = "完成率：" + "<font color='#02A2FD'>" + object.jobRate + "%</font>";//完成率
            String tv4HtmlStr = "隐患数：" + "<font color='#00FF06'>" + object.hiddenNum + "</font>"+"条";//隐患总数
            String tv5HtmlStr = "已整改：" + "<font color='#FF9100'>" + object.rectifyNum + "</font>"+"条";//已整改
            String tv6HtmlStr = "整改率：" + "<font color='#02A2FD'>" + object.rectifyRate + "%</font>";//整改率
            holder1.tv1.setText(Html.fromHtml(tv1HtmlStr));
            holder1.tv2.setText(Html.fromHtml(tv2HtmlStr));
            holder1.tv3.setText(Html.fromHtml(tv3HtmlStr));//完成率
            holder1.tv4.setText(Html.fromHtml(tv4HtmlStr));
            holder1.tv5.setText(Html.fromHtml(tv5HtmlStr));
            holder1.tv6.setText(Html.fromHtml(tv6HtmlStr));//已整改率

            holder1.fl_under_detail.setOnClickListener(view -> {
                openGridPerson(object, view);
            });
            // 按本月任务完成率选择评价背景色，无任务时按100%计
            int currentCount = object.monthCountTask - object.currentCountTask + object.taskOutInspCnt;
            // Example: monthCountTask 20, currentCountTask 5, taskOutInspCnt 2 give a denominator
            // of 17; with monthAchieveTask 12 the rate is 14*100/17, about 82.4, which selects
            // yellow. A denominator of zero or less yields 100 and therefore green.
            float rate = currentCount>0?((object.monthAchieveTask+object.taskOutInspCnt)*100f)/currentCount:100f;
            // Thresholds are checked in ascending order: below 60 red, below 80 orange, below 90
            // yellow, anything else green.
            int resId = rate<60f? R.drawable.bg_drawable_red :
                    rate<80f? R.drawable.bg_drawable_orange :
                            rate<90f? R.drawable.bg_drawable_yellow :
                                    R.drawable.bg_drawable_green;
            holder1.tv_comment1.setBackgroundResource(resId);
            // INVISIBLE keeps the button's space on the user's own card; when no user info is
            // available the button is always shown.
            if(mUserInfo!=null && mUserInfo.id == object.userId){
                holder1.tv_comment.setVisibility(View.INVISIBLE);
            } else {
                holder1.tv_comment.setVisibility(View.VISIBLE);
            }
            // Listeners are reassigned on every bind so a recycled holder always acts on the
            // object it currently shows.
            holder1.tv_comment.setOnClickListener(view -> {
                openComments(object, view);
            });
            holder1.card.setOnClickListener(view -> {
                openUserXjList(object, view);
            });
            // Returning true consumes the long press, so the card's click listener does not also
            // fire.
            holder1.card.setOnLongClickListener(view -> {
                return showUserDetail(object, view);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, which keeps getItemViewType and onBindViewHolder from
        // being called before data arrives.
        return anyItems!=null? anyItems.size(): 0;
    }

    public void setDatas(List<AnyItem> list) {
        // The previous list is emptied in place before the new reference is stored; the adapter
        // keeps the caller's list instead of copying it.
        if(anyItems!=null && anyItems.size()>0) {
            anyItems.clear();
        }
        anyItems = list;
        notifyDataSetChanged();
    }

    /**
     * Unlike setDatas, this mutates the current list in place, so a list earlier passed to
     * setDatas ends up holding only the error item.
     */
    public void setErrorHolder(){
        if(anyItems==null){
            anyItems = new ArrayList<>();
        }
        if(anyItems.size()>0) {
            anyItems.clear();
        }
        anyItems.add(new AnyItem(3, null));
        notifyDataSetChanged();
    }

    private void openGridPerson(MembersRecord.ObjectBean object, View view){
        Intent intent = new Intent(context, GridPersonActivity.class);
        // Ids travel as String extras, so the receiving screen must read them with getStringExtra.
        intent.putExtra("enterpriseId", "" + object.enterpriseId);
        intent.putExtra("userId","" + object.userId);
        String userName = !TextUtils.isEmpty(object.userName)? object.userName: "";
        // A missing userName is sent as an empty string. The screen is started through context
        // while the transition animation runs on activity.
        intent.putExtra("userName", userName);context.startActivity(intent);
        IntentUtil.startAnim(activity);
    }

    private void openComments(MembersRecord.ObjectBean object, View view){
        // Without a userName the comment screen is not opened; a toast explains the reason
        // instead.
        if(TextUtils.isEmpty(object.userName)){
            DebugUtil.toast("该部门未设置负责人，无法评价");
        } else {
            Intent intent = new Intent(context, CommentsActivity.class);
            intent.putExtra("userName", "" + object.userName);
            intent.putExtra("userId", "" + object.userId);
            activity.startActivity(intent);
            IntentUtil.startAnim(activity);
        }
    }

    private void openUserXjList(MembersRecord.ObjectBean object, View view){
        // The time filter comes from the fragment when one was given, otherwise from a
        // GridPersonActivity host; any other host passes null.
        String time = null;
        if(fragment!=null) {time=fragment.getTime();}
        else {
            if(activity instanceof GridPersonActivity){
                time = ((GridPersonActivity)activity).getTime();
            }
        }
        IntentUtil.startActivityWithThreeString(activity, UserXjListActivity.class,
                "id", "" + object.userId, "enterpriseId", "" + object.enterpriseId,
                "time", time);
    }

    private boolean showUserDetail(MembersRecord.ObjectBean object, View view){
        // Returns true so the long press is consumed.
        LoginUtil.toUserDetail(activity, object.userId, object.userName);
        return true;
    }
}
