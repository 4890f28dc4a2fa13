/*
 * Shows each person entry as a row with a name and a phone plus update and delete controls.
 * convert fills in the two texts and registers tv_update and tv_delete as child-click views. Taps
 * on those controls are handled by whatever item-child click listener the owning screen sets on
 * this adapter, not inside this class.
 */
package com.brarevex.wg.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.ResettlementPeopleBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class ResettlementPeopleAdapter extends BaseQuickAdapter<ResettlementPeopleBean.ObjectBean.ListBean, ResettlementPeopleAdapter.MyViewHolder> {


    public ResettlementPeopleAdapter() {
        super(R.layout.adapter_resettlement);
    }

    @Override
    protected void convert(MyViewHolder helper, ResettlementPeopleBean.ObjectBean.ListBean item) {

        helper.tv_name.setText(StringUtil.empty(item.getUserName()));
        helper.tv_phone.setText(StringUtil.empty(item.getUserPhone()));


        int position = helper.getAdapterPosition();
        //监听
        helper.addOnClickListener(R.id.tv_update);
        helper.addOnClickListener(R.id.tv_delete);

    }


    public class MyViewHolder extends BaseViewHolder {

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_phone)
        TextView tv_phone;
        @ViewInject(id = R.id.tv_update)
        TextView tv_update;
        @ViewInject(id = R.id.tv_delete)
        TextView tv_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


}
