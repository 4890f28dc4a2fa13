/*
 * Lists duty inspection points, showing point and plan names together with start, end and clock-in
 * times. Each item's state code picks the clock-in icon and the status badge and decides whether
 * the clock-in time line appears, while the type passed to the constructor decides whether the
 * badge is shown at all. Views come from MyViewHolder, whose annotated fields are filled when it
 * is constructed.
 */
package com.brarevex.wg.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.OnDutyInspectionBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class OnDutyInspectionAdapter extends BaseQuickAdapter<OnDutyInspectionBean.ObjectBean.ListBean, OnDutyInspectionAdapter.MyViewHolder> {

    /**
     * Fixed per adapter instance; only the value 2 makes the status badge visible.
     */
    private int type;

    public OnDutyInspectionAdapter(int type) {
        // No initial data is passed, so rows appear only after data is supplied through
        // BaseQuickAdapter.
        super(R.layout.adapter_on_duty_inspection);
        this.type = type;
    }

    @Override
    protected void convert(final MyViewHolder helper, OnDutyInspectionBean.ObjectBean.ListBean item) {
        helper.tv_point_name.setText(StringUtil.empty(item.getDisasterName()));
        helper.tv_name.setText(StringUtil.empty(item.getPlanName()));
        helper.tv_start_time.setText(StringUtil.empty(item.getStartTime()));
        helper.tv_end_time.setText(StringUtil.empty(item.getEndTime()));
        // The clock-in time is always written, even when its line is hidden below for states other
        // than 9.
        String inspectDate = StringUtil.empty(item.getInspectDate());
        helper.tv_clock_in_time.setText(inspectDate);

        /**
         * 打卡状态
         * 0-未打卡
         * 9-已打卡
         * 其他-超期
         */

        int state = item.getState();
        // Only state 9 shows the clock-in time and the ok icon; state 0 gets the not-clocked-in
        // badge, and every other value, such as 3, falls to the overdue badge.
        if(state == 0){
            helper.ll_clock_in_time.setVisibility(View.GONE);
            helper.iv_clock_in.setBackgroundResource(R.mipmap.zbdk_no);
            helper.iv_type.setBackgroundResource(R.mipmap.not_clocked_in);
        }else if(state == 9){
            helper.ll_clock_in_time.setVisibility(View.VISIBLE);
            helper.iv_clock_in.setBackgroundResource(R.mipmap.zbdk_ok);
            helper.iv_type.setBackgroundResource(R.mipmap.clocked_in);
        }else {
            helper.ll_clock_in_time.setVisibility(View.GONE);
            helper.iv_clock_in.setBackgroundResource(R.mipmap.zbdk_no);
            helper.iv_type.setBackgroundResource(R.mipmap.overdue);
        }

        // The badge chosen above stays hidden unless type is 2, so other types see only the
        // clock-in icon.
        if(type == 2){
            helper.iv_type.setVisibility(View.VISIBLE);
        }else {
            helper.iv_type.setVisibility(View.GONE);
        }
        helper.getAdapterPosition();

    }

    public class MyViewHolder extends BaseViewHolder {
        @ViewInject(id = R.id.tv_point_name)
        TextView tv_point_name;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_start_time)
        TextView tv_start_time;
        @ViewInject(id = R.id.tv_end_time)
        TextView tv_end_time;
        @ViewInject(id = R.id.ll_clock_in_time)
        LinearLayout ll_clock_in_time;
        @ViewInject(id = R.id.tv_clock_in_time)
        TextView tv_clock_in_time;
        @ViewInject(id = R.id.iv_clock_in)
        ImageView iv_clock_in;
        @ViewInject(id = R.id.iv_type)
        ImageView iv_type;

        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
