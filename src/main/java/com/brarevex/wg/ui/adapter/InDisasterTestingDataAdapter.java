/*
 * Declares a list adapter over early-warning monitoring record beans using the
 * adapter_testing_data_list row. convert reads only the holder's adapter position and writes no
 * views, so each row shows what the layout itself defines. The holder's fields for project name,
 * point, time, current value, threshold, status icon and card are injected but not set here.
 */
package com.brarevex.wg.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.EarlyWarningTestingBean;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class InDisasterTestingDataAdapter extends BaseQuickAdapter<EarlyWarningTestingBean.ObjectBean, InDisasterTestingDataAdapter.MyViewHolder> {

    public InDisasterTestingDataAdapter() {
        super(R.layout.adapter_testing_data_list);
    }

    @Override
    protected void convert(InDisasterTestingDataAdapter.MyViewHolder holder, EarlyWarningTestingBean.ObjectBean bean) {

        int position = holder.getAdapterPosition();
    }

    public class MyViewHolder extends BaseViewHolder {

        @ViewInject(id = R.id.tv_project_name)
        TextView tv_project_name;
        @ViewInject(id = R.id.tv_testing_point)
        TextView tv_testing_point;
        @ViewInject(id = R.id.tv_time)
        TextView tv_time;
        @ViewInject(id = R.id.tv_current_value)
        TextView tv_current_value;
        @ViewInject(id = R.id.tv_threshold)
        TextView tv_threshold;
        @ViewInject(id = R.id.iv_type)
        ImageView iv_type;
        @ViewInject(id = R.id.cv_all)
        CardView cv_all;

        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
