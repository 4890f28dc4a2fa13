/*
 * Binds area rows to RecyclerView items inflated from item_xf_rescue1, each showing an organ name,
 * a total and two company-type counts. Text is filled first. Then the first row gets a 20sp name,
 * 18sp bold figures, the xf_loc_icon icon, a 25px divider and a hidden next button. Later rows get
 * the xf_loc_icon3 look, a 10px divider and a visible next button. Tapping detail opens
 * XfRescuePowerActivity for the row's areaCode. Tapping next opens XfRescueActivity only when the
 * row reports lower areas; otherwise a toast is shown.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.xf.XfRescueListBean1;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfRescueActivity;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfRescuePowerActivity;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消防救援
 */
public class XfRescueListAdapter1 extends RecyclerView.Adapter {

    private Context activity;

    /**
     * Stores the caller's list by reference; null is allowed and counts as zero rows.
     */
    private List<XfRescueListBean1.ObjectBean> list = new ArrayList<>();

    XfUnitChildListAdapter adapter;

    ItemClick itemClick;

    public interface ItemClick{
        void toDetail(int pos,Object ob);
    }

    public XfRescueListAdapter1(Context activity, List<XfRescueListBean1.ObjectBean> list) {
        this.activity = activity;
        this.list = list;
        this.itemClick=itemClick;
    }

    /**
     * Passes only the row's areaCode, as the "areaCode" extra; no other row data reaches
     * XfRescuePowerActivity.
     */
    private void openPowerDetail(XfRescueListBean1.ObjectBean  bean, View view) {
        Intent intent = new Intent(activity, XfRescuePowerActivity.class);
        intent.putExtra("areaCode", bean.getAreaCode());
        activity.startActivity(intent);
    }

    /**
     * A row whose getLowAreaCnt() is 2 opens XfRescueActivity with its areaCode. A count of 0 or
     * less shows the toast and navigates nowhere.
     */
    private void openRescueArea(XfRescueListBean1.ObjectBean bean, View view) {
        if (bean.getLowAreaCnt() > 0) {
            Intent intent = new Intent(activity, XfRescueActivity.class);
            intent.putExtra("areaCode", bean.getAreaCode());
            activity.startActivity(intent);
        } else {
            DebugUtil.toast("当前区域暂无数据");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never indexes into null.
        return list == null?0:list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        XfRescueListBean1.ObjectBean bean = list.get(position);
        RescueViewHolder vh = (RescueViewHolder) holder;
        // Kept out of reuse so the first row's text size and bold typeface, which the else branch
        // does not reset, never reach another position.
        vh.setIsRecyclable(false);
        //设置内容
        setText(vh.tv_01, bean.getOrganName(), "");
        setText(vh.tv_02, bean.getTotal()+"", "");
        setText(vh.tv_03, bean.getCompanyType1()+"", "");
        setText(vh.tv_04, bean.getCompanyType2() +"", "");

        // The name uses 20sp, two steps above the 18sp figures and sign labels.
        if (position == 0){
            vh.tv_01.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            vh.tv_02.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            vh.tv_03.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            vh.tv_04.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            vh.tv_sign01.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            vh.tv_sign02.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            vh.tv_sign03.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            vh.tv_01.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh.tv_02.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh.tv_03.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh.tv_04.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh.tv_sign01.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh.tv_sign02.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh.tv_sign03.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            //position == 0
            vh.iv_01.setImageResource(R.drawable.xf_loc_icon);
            vh.tv_01.setTextColor(activity.getResources().getColor(R.color.common_main_blue));
            vh.detail_tv.setBackground(activity.getResources().getDrawable(R.drawable.xf_blue_bg1));
            // INVISIBLE keeps the hidden button's layout space while leaving row 0 with no
            // drill-down.
            vh.next_tv.setVisibility(View.INVISIBLE);
            // Requires the divider's parent to be a LinearLayout; 25 and 10 are raw pixels, not
            // dp.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) vh.line.getLayoutParams();
            param.height = 25;
            vh.line.setLayoutParams(param);
        } else{
            vh.iv_01.setImageResource(R.drawable.xf_loc_icon3);
            vh.tv_01.setTextColor(activity.getResources().getColor(R.color.common_main_green1));
            vh.detail_tv.setBackground(activity.getResources().getDrawable(R.drawable.xf_blue_bg2));
            vh.next_tv.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) vh.line.getLayoutParams();
            param.height = 10;
            vh.line.setLayoutParams(param);
        }

        // Each bind installs new listeners that capture the current row's bean.
        vh.detail_tv.setOnClickListener(view -> {
            openPowerDetail(bean, view);
        });

        vh.next_tv.setOnClickListener(view -> {
            openRescueArea(bean, view);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null parent discards root params from item_xf_rescue1, so RescueViewHolder restores
        // a full-width, wrap-content size.
        return new RescueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_rescue1, null));
    }

    /**
     * Swaps the list reference and redraws every row; null yields an empty list.
     */
    public void setList(List<XfRescueListBean1.ObjectBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Shows defVal whenever TextUtils.isEmpty reports null or "".
     */
    protected void setText(TextView view, String text, String defVal) {
        if (TextUtils.isEmpty(text)) {
            view.setText(defVal);
        } else {
            view.setText(text);
        }
    }

    /**
     * onBindViewHolder dereferences every annotated view, so each id must exist in item_xf_rescue1
     * after ViewInjectUtil.initNotInActivity runs.
     */
    class RescueViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.iv_01)
        ImageView iv_01;
        @ViewInject(id = R.id.tv_01)
        TextView tv_01;

        @ViewInject(id = R.id.tv_02)
        TextView tv_02;
        @ViewInject(id = R.id.tv_03)
        TextView tv_03;
        @ViewInject(id = R.id.tv_04)
        TextView tv_04;
        @ViewInject(id = R.id.detail_tv)
        TextView detail_tv;
        @ViewInject(id = R.id.next_tv)
        TextView next_tv;
        @ViewInject(id = R.id.line)
        View line;
        @ViewInject(id = R.id.tv_sign01)
        TextView tv_sign01;
        @ViewInject(id = R.id.tv_sign02)
        TextView tv_sign02;
        @ViewInject(id = R.id.tv_sign03)
        TextView tv_sign03;
        public RescueViewHolder(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }


    /**
     * Holder with no annotated fields, sized like RescueViewHolder.
     */
    class BasicViewHolder1 extends RecyclerView.ViewHolder {

        public BasicViewHolder1(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    class PlainViewHolder1 extends RecyclerView.ViewHolder {

        public PlainViewHolder1(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

}
