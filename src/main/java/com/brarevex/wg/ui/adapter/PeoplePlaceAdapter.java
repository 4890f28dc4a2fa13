/*
 * Shows placement sites from the SiteList of PeoplePlaceBean in adapter_arrange_for_place. Each
 * row shows the site name, principal and phone, capacity, placement count, distance, and driving
 * and walking times. convert builds each text from the item's getters and sets it on the views
 * that MyViewHolder injects at construction. No click targets are registered here.
 */
package com.brarevex.wg.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.PeoplePlaceBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class PeoplePlaceAdapter extends BaseQuickAdapter<PeoplePlaceBean.ObjectBean.SiteListBean, PeoplePlaceAdapter.MyViewHolder> {

    public PeoplePlaceAdapter() {
        super(R.layout.adapter_arrange_for_place);
    }

    @Override
    protected void convert(MyViewHolder holder, PeoplePlaceBean.ObjectBean.SiteListBean item) {
        holder.position_name.setText(StringUtil.empty(item.getName()));
        // The principal and phone are joined by "-". For example, principal "A" and phone "123"
        // produce "A-123", and an empty principal produces "-123".
        holder.tv_name.setText(StringUtil.empty(item.getPrincipal()) + "-" + StringUtil.empty(item.getPhone()));
        // Concatenating with "" turns capacity and placement into text before StringUtil.empty
        // receives them. It also avoids the setText overload that takes an int resource id.
        holder.tv_contain_number.setText(StringUtil.empty("" + item.getCapacity()));
        holder.tv_az_number.setText(StringUtil.empty("" + item.getPlacement()));
        // The unit is appended before StringUtil.empty is applied, so it is part of the value
        // passed in. For example, a distance of 2.5 gives "2.5km" and a driving value of 8 gives
        // "8分钟" (8 minutes).
        holder.tv_distance.setText(StringUtil.empty(item.getDistance() + "km"));
        holder.tv_car_time.setText(StringUtil.empty(item.getDriving() + "分钟"));
        holder.tv_walk_time.setText(StringUtil.empty(item.getWalking() + "分钟"));
        final int position = holder.getAdapterPosition();
    }

    /**
     * All seven TextViews are injected from the row view in the constructor, matched by the ids in
     * their annotations.
     */
    public class MyViewHolder extends BaseViewHolder {
       @ViewInject(id = R.id.position_name)
        TextView position_name;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_contain_number)
        TextView tv_contain_number;
        @ViewInject(id = R.id.tv_car_time)
        TextView tv_car_time;
        @ViewInject(id = R.id.tv_walk_time)
        TextView tv_walk_time;
        @ViewInject(id = R.id.tv_az_number)
        TextView tv_az_number;
        @ViewInject(id = R.id.tv_distance)
        TextView tv_distance;
        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
