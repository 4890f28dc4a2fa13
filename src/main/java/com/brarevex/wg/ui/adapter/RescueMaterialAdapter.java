/*
 * Lists the ListBean entries of RescueMaterialBean in adapter_rescue_material, showing the
 * areaName, the pname joined with the mobile, and the qyName. MyViewHolder fills its three
 * TextViews by injection when it is constructed, and convert only sets their text. No click
 * targets are registered here.
 */
package com.brarevex.wg.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.RescueMaterialBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class RescueMaterialAdapter extends BaseQuickAdapter<RescueMaterialBean.ObjectBean.ListBean, RescueMaterialAdapter.MyViewHolder> {

    public RescueMaterialAdapter() {
        super(R.layout.adapter_rescue_material);
    }

    @Override
    protected void convert(MyViewHolder holder, RescueMaterialBean.ObjectBean.ListBean item) {
        holder.position_name.setText(StringUtil.empty(item.getAreaName()));
        // The contact line is the pname, then "-", then the mobile. For example, "A" and "139"
        // give "A-139"; the dash is kept even when one side is empty.
        holder.tv_name.setText(StringUtil.empty(item.getPname()) + "-" + StringUtil.empty(item.getMobile()));
        holder.tv_area.setText(StringUtil.empty(item.getQyName()));
        final int position = holder.getAdapterPosition();
    }

    /**
     * The constructor injects position_name, tv_name and tv_area from the row view, so convert can
     * use them immediately.
     */
    public class MyViewHolder extends BaseViewHolder {
       @ViewInject(id = R.id.position_name)
        TextView position_name;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_area)
        TextView tv_area;
        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
