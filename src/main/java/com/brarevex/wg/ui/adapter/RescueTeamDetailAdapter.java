/*
 * Shows one row of adapter_rescue_team_detail for each list entry, with its user name, Appo_name
 * and phone. BaseQuickAdapter calls convert each time it binds a row. It passes a MyViewHolder
 * whose text views were filled in from their @ViewInject ids.
 */
package com.brarevex.wg.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.RescueTeamDetailBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class RescueTeamDetailAdapter extends BaseQuickAdapter<RescueTeamDetailBean.ObjectBean.ListBean, RescueTeamDetailAdapter.MyViewHolder> {


    public RescueTeamDetailAdapter() {
        super(R.layout.adapter_rescue_team_detail);
    }

    @Override
    protected void convert(MyViewHolder helper, RescueTeamDetailBean.ObjectBean.ListBean item) {

        // The user name and Appo_name go through StringUtil.empty, while the phone below is set
        // exactly as the getter returns it.
        helper.tv_name.setText(StringUtil.empty(item.getUser_name()));
        helper.tv_organName.setText(StringUtil.empty(item.getAppo_name()));
        helper.tv_number.setText(item.getPhone());


        int position = helper.getAdapterPosition();

    }


    public class MyViewHolder extends BaseViewHolder {

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_organName)
        TextView tv_organName;
        @ViewInject(id = R.id.tv_number)
        TextView tv_number;

        public MyViewHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


}
