/*
 * Shows placement-site beans in adapter_arrange_for_place rows with site name, contact as
 * name-phone, capacity and placed count, then distance in km with driving and walking times in
 * minutes. No click targets are registered and no state is kept beyond what BaseQuickAdapter
 * holds.
 */
package com.brarevex.wg.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.DisasterBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class InDisasterPeoplePlaceAdapter extends BaseQuickAdapter<DisasterBean.ObjectBean.SiteListBean, InDisasterPeoplePlaceAdapter.MyViewHolder> {

    public InDisasterPeoplePlaceAdapter() {
        super(R.layout.adapter_arrange_for_place);
    }

    @Override
    protected void convert(InDisasterPeoplePlaceAdapter.MyViewHolder holder, DisasterBean.ObjectBean.SiteListBean bean) {
        holder.position_name.setText(StringUtil.empty(bean.getName()));
        holder.tv_name.setText(StringUtil.empty(bean.getPrincipal()) + "-" + StringUtil.empty(bean.getPhone()));
        // Concatenating first means StringUtil.empty always receives a non-null String, and
        // setText gets text rather than a number it could read as a resource id.
        holder.tv_contain_number.setText(StringUtil.empty("" + bean.getCapacity()));
        holder.tv_az_number.setText(StringUtil.empty("" + bean.getPlacement()));
        // Units are appended before StringUtil.empty, e.g. a distance of 2.5 gives 2.5km and a
        // driving value of 8 gives 8分钟 (minutes).
        holder.tv_distance.setText(StringUtil.empty(bean.getDistance() + "km"));
        holder.tv_car_time.setText(StringUtil.empty(bean.getDriving() + "分钟"));
        holder.tv_walk_time.setText(StringUtil.empty(bean.getWalking() + "分钟"));

        int position = holder.getAdapterPosition();
    }

    public class MyViewHolder extends BaseViewHolder {

        @ViewInject(id = R.id.position_name)
        TextView position_name;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_contain_number)
        TextView tv_contain_number;
        @ViewInject(id = R.id.tv_az_number)
        TextView tv_az_number;
        @ViewInject(id = R.id.tv_distance)
        TextView tv_distance;
        @ViewInject(id = R.id.tv_car_time)
        TextView tv_car_time;
        @ViewInject(id = R.id.tv_walk_time)
        TextView tv_walk_time;

        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
