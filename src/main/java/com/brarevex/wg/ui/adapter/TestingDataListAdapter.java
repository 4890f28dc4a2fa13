/*
 * Binds each ListBean into an adapter_testing_data_list row through BaseQuickAdapter, which calls
 * convert for each item shown, passing a MyViewHolder. The holder fills its annotated view fields
 * when the row is created, so convert only sets texts, a text colour, an icon and a card
 * background. Strings from the item pass through StringUtil.empty before they are shown.
 */
package com.brarevex.wg.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.TestingDataBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class TestingDataListAdapter extends BaseQuickAdapter<TestingDataBean.ObjectBean.ListBean, TestingDataListAdapter.MyViewHolder> {

    public TestingDataListAdapter() {
        // The superclass inflates this layout id for every row.
        super(R.layout.adapter_testing_data_list);
    }

    @Override
    protected void convert(MyViewHolder helper, TestingDataBean.ObjectBean.ListBean item) {
        helper.tv_project_name.setText("项目：" + StringUtil.empty(item.getEnumName()));
        helper.tv_time.setText(StringUtil.empty(item.getCreateTime()));
        helper.tv_testing_point.setText(StringUtil.empty(item.getPointName()));
        int warnCycle = item.getWarnCycle();
        String warnCycleUnit = StringUtil.empty(item.getWarnCycleUnit());
        // The threshold text is built only when the warn cycle is non-zero and its unit is
        // non-empty. Otherwise it is cleared, so a recycled row does not keep an old threshold.
        // For example, cycle 5, unit "min", comparison ">", value "10" and unit "mg" give
        // "5min>10mg".
        if (warnCycle != 0 && !TextUtils.isEmpty(warnCycleUnit)) {
            helper.tv_threshold.setText(warnCycle + warnCycleUnit + StringUtil.empty(item.getCompTypeStr()) + StringUtil.empty(item.getCompValue()) + StringUtil.empty(item.getProjectUnit()));
        } else {
            helper.tv_threshold.setText("");
        }
        // Joins the int cycle, its unit, the value and the project unit with no separators; a zero
        // cycle still prints as "0".
        helper.tv_current_value.setText(item.getCycle() + StringUtil.empty(item.getCycleUnit()) + StringUtil.empty(item.getEvalue()) + StringUtil.empty(item.getProjectUnit()));
        // Any isExcep value other than 0 gets the second icon, text colour and card background.
        if (item.getIsExcep() == 0) {
            helper.iv_type.setBackgroundResource(R.mipmap.testing_ok);
            helper.tv_current_value.setTextColor(Color.parseColor("#323232"));
            helper.cv_all.setBackgroundResource(R.drawable.bg_testing_ok);
        } else {
            helper.iv_type.setBackgroundResource(R.mipmap.testing_no);
            helper.tv_current_value.setTextColor(Color.parseColor("#EE3131"));
            helper.cv_all.setBackgroundResource(R.drawable.bg_testing_no);
        }
        int pos = helper.getAdapterPosition();
    }


    /**
     * BaseQuickAdapter builds this holder reflectively from its second type argument, and the
     * constructor injects the annotated views before convert runs.
     */
    public class MyViewHolder extends BaseViewHolder {

        @ViewInject(id = R.id.tv_project_name)
        TextView tv_project_name;
        @ViewInject(id = R.id.tv_time)
        TextView tv_time;
        @ViewInject(id = R.id.tv_testing_point)
        TextView tv_testing_point;
        @ViewInject(id = R.id.tv_threshold)
        TextView tv_threshold;
        @ViewInject(id = R.id.tv_current_value)
        TextView tv_current_value;
        @ViewInject(id = R.id.cv_all)
        CardView cv_all;
        @ViewInject(id = R.id.iv_type)
        ImageView iv_type;

        public MyViewHolder(View view) {
            super(view);
            // Fills each @ViewInject field from this row view by its id, so every listed id must
            // exist in the row layout.
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
