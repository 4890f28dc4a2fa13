/*
 * Lists one row per entry with its name, unit and amount, reusing the
 * adapter_rescue_material_detail layout. convert writes the three values into the injected views
 * each time BaseQuickAdapter binds a row.
 */
package com.brarevex.wg.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.ResidenceDetailBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class ResidenceDetailAdapter extends BaseQuickAdapter<ResidenceDetailBean.ObjectBean.ListBean, ResidenceDetailAdapter.MyViewHolder> {


    public ResidenceDetailAdapter() {
        super(R.layout.adapter_rescue_material_detail);
    }

    @Override
    protected void convert(MyViewHolder helper, ResidenceDetailBean.ObjectBean.ListBean item) {

        helper.tv_content.setText(StringUtil.empty(item.getName()));
        helper.tv_unit.setText(StringUtil.empty(item.getUnit()));
        // Appending an empty string turns the amount into text, so an amount of 12 shows as 12. If
        // the amount is an int, passing it bare to setText would pick the resource-id overload.
        helper.tv_number.setText(item.getAmount() + "");


        int position = helper.getAdapterPosition();

    }


    public class MyViewHolder extends BaseViewHolder {

        @ViewInject(id = R.id.tv_content)
        TextView tv_content;
        @ViewInject(id = R.id.tv_unit)
        TextView tv_unit;
        @ViewInject(id = R.id.tv_number)
        TextView tv_number;

        public MyViewHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


}
