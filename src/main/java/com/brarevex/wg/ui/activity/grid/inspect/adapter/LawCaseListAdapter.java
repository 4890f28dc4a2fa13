/*
 * Drives a mixed list whose row kind comes from each AnyItem's type field. Type 0 is a case card
 * whose object must be a LawCaseListRecord.ObjectBean.ListBean. Types 1 and 2 inflate
 * mission_holder_no_data_layout and mission_footer_layout and receive no binding. getItemViewType
 * feeds both onCreateViewHolder, which picks the holder, and onBindViewHolder, which fills case
 * cards. Holders remember the layout's own icon and text colour, so each bind can restore them
 * before applying per-case styling; tapping a card opens LawCaseDetailActivity with that case's
 * id.
 */
package com.brarevex.wg.ui.activity.grid.inspect.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.law.LawCaseListRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.activity.grid.inspect.activity.LawCaseDetailActivity;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LawCaseListAdapter extends RecyclerView.Adapter{

    private Activity activity;
    private List<AnyItem> list =new ArrayList<>();

    class VH1 extends RecyclerView.ViewHolder{

        @ViewInject(id = R.id.sign_01)
        TextView sign_01;
        @ViewInject(id = R.id.sign_02)
        TextView sign_02;
        @ViewInject(id = R.id.sign_03)
        TextView sign_03;
        @ViewInject(id = R.id.sign_04)
        TextView sign_04;
        @ViewInject(id = R.id.sign_05)
        TextView sign_05;

        @ViewInject(id = R.id.tv_01)
        TextView tv_01;
        @ViewInject(id = R.id.tv_02)
        TextView tv_02;
        @ViewInject(id = R.id.tv_03)
        TextView tv_03;
        @ViewInject(id = R.id.tv_04)
        TextView tv_04;
        @ViewInject(id = R.id.tv_05)
        TextView tv_05;
        @ViewInject(id = R.id.tv_06)
        TextView tv_06;
        @ViewInject(id = R.id.detail_cv)
        CardView detail_cv;
        @ViewInject(id = R.id.state_iv)
        ImageView state_iv;
        /**
         * The text colours tv_06 has as inflated. They are restored on every bind before the case
         * node picks its own colour.
         */
        ColorStateList nodeColors;
        /**
         * The party icon the layout starts with. It is restored at each bind, so a recycled card
         * never keeps a company or person icon from an earlier case.
         */
        Drawable partyIcon;

        /**
         * The row is inflated without a parent, so it gets full-width, content-height params here.
         * Both defaults are read after the inject call because they need tv_06 and state_iv
         * already bound.
         */
        public VH1(View view){
            super(view);
            RecyclerView.LayoutParams layoutParams =
                    new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            ViewInjectUtil.initNotInActivity(this,view);
            nodeColors = tv_06.getTextColors();
            partyIcon = state_iv.getDrawable();
        }
    }

    class VH2 extends RecyclerView.ViewHolder{

        /**
         * VH2 and VH3 hold no fields; their rows show the inflated layout as it is.
         */
        public VH2(View view){
            super(view);
            RecyclerView.LayoutParams layoutParams =
                    new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            ViewInjectUtil.initNotInActivity(this,view);
        }
    }

    class VH3 extends RecyclerView.ViewHolder{

        public VH3(View view){
            super(view);
            RecyclerView.LayoutParams layoutParams =
                    new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            ViewInjectUtil.initNotInActivity(this,view);
        }
    }

    public LawCaseListAdapter(Activity c, List<AnyItem> data) {
        this.activity =c;
        this.list = data;
    }

    @Override
    public int getItemCount() {
        return list != null? list.size():0;
    }

    /**
     * The AnyItem's own type goes straight to onCreateViewHolder, which has cases for 0, 1 and 2.
     */
    public int getItemViewType(int position) {
        return list.get(position).type;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder p1, final int p2) {
        final AnyItem anyItem = list.get(p2);
        // Only type 0 rows are bound. The cast requires every type 0 item to wrap a ListBean, or
        // it throws ClassCastException.
        if(getItemViewType(p2) == 0){
            final VH1 holder = (VH1)p1;
            final LawCaseListRecord.ObjectBean.ListBean entity= (LawCaseListRecord.ObjectBean.ListBean) anyItem.object;

            // Captions sign_01 to sign_05 are written on every bind. tv_01 holds the name and gets
            // no caption here.
            holder.sign_01.setText("身份证号：");
            holder.sign_02.setText("违法行为：");
            holder.sign_03.setText("立案日期：");
            holder.sign_04.setText("案发地点：");
            holder.sign_05.setText("当前环节：");

            setText(holder.tv_01, entity.getName(),"");

            // Restoring the default icon first means a holder that last showed a company icon
            // falls back to the layout icon when rebound to a case with an empty or unmatched
            // party type.
            holder.state_iv.setImageDrawable(holder.partyIcon);
            if(StringUtils.isNotEmpty(entity.getPartyType())){
                // "E" shows the company icon and "P" the person icon. Any other value keeps the
                // layout's original icon.
                if(entity.getPartyType().equals("E")){
                    holder.state_iv.setImageResource(R.drawable.ic_law_company_icon);
                }else if(entity.getPartyType().equals("P")){
                    holder.state_iv.setImageResource(R.drawable.ic_law_person_icon);
                }
            }
            setText(holder.tv_02, entity.getIdNo(),"");
            setText(holder.tv_03, entity.getItemDesc(),"");
            setText(holder.tv_04, entity.getCrimeTime(),"");
            setText(holder.tv_05, entity.getCrimeAddr(),"");
            setText(holder.tv_06, entity.getCaseNode(),"");

            // The current step sets the colour: 立案 or 审理 red, 告知, 决定 or 执行 orange, 结案 blue. Other
            // values keep the layout's original colour.
            holder.tv_06.setTextColor(holder.nodeColors);
            // The colour reset just above is what lets an empty or unmatched node fall back to the
            // default. For example, a holder last coloured red for 立案 returns to the layout colour
            // when rebound to a case with no node. Matching uses exact string equality.
            if(StringUtils.isNotEmpty(entity.getCaseNode())){
                if(entity.getCaseNode().equals("立案") || entity.getCaseNode().equals("审理")){
                    holder.tv_06.setTextColor(activity.getResources().getColor(R.color.common_main_red));
                }else if(entity.getCaseNode().equals("告知")
                        || entity.getCaseNode().equals("决定") || entity.getCaseNode().equals("执行")){
                    holder.tv_06.setTextColor(activity.getResources().getColor(R.color.cl_orange));
                }else if(entity.getCaseNode().equals("结案")){
                    holder.tv_06.setTextColor(activity.getResources().getColor(R.color.common_main_blue));
                }
            }

            // A new listener replaces the old one on each bind and captures this row's entity. As
            // a result, a recycled card opens the case it currently shows.
            holder.detail_cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCaseDetail(entity,v);
                }
            });
        }
    }

    /**
     * Starts LawCaseDetailActivity with the case id under the extra key "id"; no result is
     * requested back.
     */
    private void openCaseDetail(LawCaseListRecord.ObjectBean.ListBean item,View v){
        Intent intent = new Intent(activity, LawCaseDetailActivity.class);
        intent.putExtra("id",item.getId());
        activity.startActivity(intent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (i) {
            case 0:
                // Each case inflates with a null root; the holder constructors then set the row's
                // layout params.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_law_punish_list,null);
                viewHolder = new VH1(v);
                break;
            case 1:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,null);
                viewHolder = new VH2(v2);
                break;
            case 2:
                View v3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,null);
                viewHolder = new VH3(v3);
                break;
        }
        return viewHolder;
    }

    /**
     * Stores the caller's list itself and rebinds every visible row. Item types come from the new
     * list on the next layout pass.
     */
    public void setList(List<AnyItem> data){
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * Null or empty value yields def, which is always "" here.
     */
    protected void setText(TextView tv, String value, String def) {
        if (TextUtils.isEmpty(value)) {
            tv.setText(def);
        } else {
            tv.setText(value);
        }
    }

}
