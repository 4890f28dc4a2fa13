/*
 * Fills one adapter_reserve_plan row per plan bean with its Types, Tname, UserNames and Remark
 * values. BaseQuickAdapter calls convert on each bind with a MyViewHolder whose four text views
 * were assigned from their @ViewInject ids.
 */
package com.brarevex.wg.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.ReservePlanBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class ReservePlanAdapter extends BaseQuickAdapter<ReservePlanBean.ObjectBean.MapBean.Bean, ReservePlanAdapter.MyViewHolder> {


    public ReservePlanAdapter() {
        super(R.layout.adapter_reserve_plan);
    }

    @Override
    protected void convert(MyViewHolder helper, ReservePlanBean.ObjectBean.MapBean.Bean item) {

        // Types is set as returned, while the other three values pass through StringUtil.empty
        // first.
        helper.tv_type.setText(item.getTypes());
        helper.tv_content.setText(StringUtil.empty(item.getTname()));
        helper.tv_department.setText(StringUtil.empty(item.getUserNames()));
        helper.tv_remark.setText(StringUtil.empty(item.getRemark()));


        int position = helper.getAdapterPosition();

    }


    public class MyViewHolder extends BaseViewHolder {

        @ViewInject(id = R.id.tv_type)
        TextView tv_type;
        @ViewInject(id = R.id.tv_content)
        TextView tv_content;
        @ViewInject(id = R.id.tv_department)
        TextView tv_department;
        @ViewInject(id = R.id.tv_remark)
        TextView tv_remark;

        /**
         * The ViewInjectUtil call is the only assignment of the four text fields shown here, so
         * every convert call relies on it.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


}
