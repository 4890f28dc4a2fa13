/*
 * Binds a RecyclerView of member ranking rows from a list of AnyItem entries, where each item's
 * type field picks one of four row layouts. getItemViewType passes that type to
 * onCreateViewHolder. onBindViewHolder fills only member rows: it casts the item's object to
 * MembersRecord.ObjectBean and styles position 0 as a header. setDatas swaps in a new list, and
 * setErrorHolder replaces the contents with a single error row; both refresh the whole list.
 * Tapping a department member's subordinate link opens MembersRankingActivityPreCopy for that
 * member, and long-pressing a member row opens the user detail screen.
 */
package com.brarevex.wg.modle.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.MembersRecord;
import com.brarevex.wg.ui.activity.MembersRankingActivityPreCopy;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class MembersRankingAdapterCopy extends RecyclerView.Adapter {

    private String enterpriseId;
    /**
     * Compared against each row's group.id in openSubordinates, so the list for the member already
     * shown is not opened again.
     */
    private int userId;
    /**
     * Stays null until setDatas or setErrorHolder runs; until then getItemCount reports zero.
     */
    private List<AnyItem> anyItems;
    private Activity activity;

    public MembersRankingAdapterCopy(Activity activity, int userId, String enterpriseId) {
        this.activity = activity;
        this.userId = userId;
        this.enterpriseId = enterpriseId;
    }

    @Override
    public int getItemCount() {
        return anyItems != null ? anyItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes straight from the item: values 0 to 3 map to the layouts in
        // onCreateViewHolder, and any other value falls back to the error layout.
        return anyItems.get(position).type;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnyItem anyItem = anyItems.get(position);
        // Footer, placeholder and error rows have nothing to bind, so an error item with a null
        // object is never cast.
        if(holder instanceof MemberItemHolder){
            MemberItemHolder memberItemHolder = (MemberItemHolder) holder;
            MembersRecord.ObjectBean group = (MembersRecord.ObjectBean)anyItem.object;
            String name = "" + group.userName;
            String end = "";
            // Rows after the first add the appointment to non-department members, and a
            // person-in-charge suffix to department members whose name lacks the company word. For
            // example, isDept 0, userName Li and appoName Clerk give "Li - Clerk", while isDept 1
            // and userName Wang give "Wang(负责人)".
            if(position != 0){
                if(group.isDept == 0 && !TextUtils.isEmpty(group.appoName)){
                    name += " - " + group.appoName;
                }
            }
            if(position != 0){
                if(group.isDept == 1 && !name.contains("公司")){
                    name += "(负责人)";
                }
            }
            // The organization prefix is always set for the first row. For later rows it is set
            // only for department members whose label lacks the company word; otherwise it stays
            // empty, which also clears text left on a recycled view.
            if(position == 0){
                end = group.organName + " - ";
            }else{
                if(group.isDept == 0 || name.contains("公司")){

                }else{
                    end = group.organName + " - ";
                }
            }
            memberItemHolder.tv_name.setText(name);
            memberItemHolder.tv_name.setTypeface(Typeface.defaultFromStyle(position == 0 ? Typeface.BOLD : Typeface.NORMAL)); //是否加粗
            memberItemHolder.tv_name.setSelected(true);
            memberItemHolder.tv_name_end.setText(end);
            memberItemHolder.tv_name_end.setSelected(true);
            memberItemHolder.tv_num_xj.setText("巡检 " + group.totalTask + " 次，待完成 " + group.complete + " 次");
            // The subordinate count and the detail link appear only for department members. The
            // GONE branch matters because holders are recycled between rows.
            if(group.isDept == 1){
                memberItemHolder.tv_under_num.setText("直接下属：" + group.subordinatesCount + " 人");
                memberItemHolder.tv_under_num.setVisibility(View.VISIBLE);
            }else{
                memberItemHolder.tv_under_num.setVisibility(View.GONE);
            }
            memberItemHolder.tv_under_detail.setVisibility(group.isDept == 1 ? View.VISIBLE : View.GONE);
            // The listener is reattached on each bind, so it captures this row's bean rather than
            // one from an earlier binding.
            memberItemHolder.tv_under_detail.setOnClickListener(v -> openSubordinates(group, v));

            // Position 0 gets the header look: highlight color, bold text, no card shadow, white
            // background, the charge icon and holder spacer shown, and the subordinate card
            // hidden. Every other row gets the opposite, which resets recycled views.
            int colorId = position == 0 ? R.color.cl_1692DB : R.color.common_main_black;
            memberItemHolder.tv_name.setTextColor(activity.getResources().getColor(colorId));

            memberItemHolder.view_holder.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            memberItemHolder.card_under_detail.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            memberItemHolder.card.setCardElevation(position == 0 ? 0 : UIUtil.dip2px(3.0)); //设置阴影
            memberItemHolder.holder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            memberItemHolder.fl_root.setBackgroundColor(activity.getResources().getColor(position == 0 ? R.color.common_main_white : R.color.cl_no_color));

            memberItemHolder.iv_charge.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            // A long press goes to the user detail screen for this member.
            memberItemHolder.fl_root.setOnLongClickListener(v -> showUserDetail(group, v));
        }
    }

    /**
     * Shows a toast and returns early when the row's id equals the adapter's userId. Otherwise, a
     * member with at least one subordinate opens a new ranking screen scoped to that member, and a
     * member with zero subordinates only gets a toast.
     */
    private void openSubordinates(MembersRecord.ObjectBean group, View v){
        if(group.id == userId){
            DebugUtil.toast("已展示当前责任人下属");
            return;
        }
        if(group.subordinatesCount > 0){
            Intent intent = new Intent(activity, MembersRankingActivityPreCopy.class);
            // Ids are built by string concatenation, so they arrive as String extras, and the
            // whole bean goes along as the bean extra.
            intent.putExtra("enterpriseId","" + group.enterpriseId);
            intent.putExtra("userId","" + group.userId);
            intent.putExtra("userName","" + group.userName);
            intent.putExtra("bean", group);
            activity.startActivity(intent);
            IntentUtil.startAnim(activity);
        }else {
            DebugUtil.toast("没有下属了~");
        }

    }

    private boolean showUserDetail(MembersRecord.ObjectBean group, View view){
        LoginUtil.toUserDetail(activity, group.userId, group.userName);
        // Returning true marks the long click as consumed, so no ordinary click fires afterwards.
        return true;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new MemberItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_item_layout_copy, parent, false));
            case 1:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_footer_layout, parent, false));
            case 2:
                return new HolderLayoutHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_holder_layout, parent, false));
            case 3:
                return new ErrorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_error_layout, parent, false));
            // Unknown types reuse the error layout, so any type value still gets a holder.
            default:
                return new ErrorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_error_layout, parent, false));
        }
    }

    /**
     * Empties the previous list in place before adopting the new reference. The new list is kept
     * as given, not copied, so later caller changes to it show up on the next refresh.
     */
    public void setDatas(List<AnyItem> anyItems) {
        if(this.anyItems != null && this.anyItems.size() > 0){
            this.anyItems.clear();
        }
        this.anyItems = anyItems;
        notifyDataSetChanged();
    }

    /**
     * Reuses and empties the existing list when there is one, so after this call the adapter shows
     * exactly one type-3 error row with no payload.
     */
    public void setErrorHolder(){
        if(anyItems == null){
            anyItems = new ArrayList<>();
        }
        if(anyItems.size() > 0){
            anyItems.clear();
        }
        anyItems.add(new AnyItem(3, null));

        notifyDataSetChanged();
    }

    /**
     * Each annotated field is bound by ViewInjectUtil to the view with the given id inside the
     * inflated row.
     */
    static class MemberItemHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.fl_root)
        LinearLayout fl_root;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_num_xj)
        TextView tv_num_xj;
        @ViewInject(id = R.id.tv_comment)
        TextView tv_comment;
        @ViewInject(id = R.id.tv_under_detail)
        TextView tv_under_detail;
        @ViewInject(id = R.id.tv_name_end)
        TextView tv_name_end;
        @ViewInject(id = R.id.tv_under_num)
        TextView tv_under_num;
        @ViewInject(id = R.id.view_holder)
        View view_holder;
        @ViewInject(id = R.id.card)
        CardView card;
        @ViewInject(id = R.id.card_under_detail)
        CardView card_under_detail;
        @ViewInject(id = R.id.holder)
        View holder;
        @ViewInject(id = R.id.iv_charge)
        ImageView iv_charge;

        MemberItemHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Footer, placeholder and error holders carry no bound views and are never filled in
     * onBindViewHolder.
     */
    static class FooterHolder extends RecyclerView.ViewHolder {

        FooterHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class HolderLayoutHolder extends RecyclerView.ViewHolder {

        HolderLayoutHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class ErrorHolder extends RecyclerView.ViewHolder {

        ErrorHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

}
