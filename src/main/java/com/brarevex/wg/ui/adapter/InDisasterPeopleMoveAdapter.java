/*
 * Shows transfer-info beans in adapter_in_disaster_people_move rows with the organisation name, a
 * contact as name-phone, and three counts: total, moved and not moved. convert only writes text
 * and registers no child-click targets, so taps on sub-views are not routed to a listener.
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

public class InDisasterPeopleMoveAdapter extends BaseQuickAdapter<DisasterBean.ObjectBean.DisasterRecordTransferMapBean.TransferInfoBean, InDisasterPeopleMoveAdapter.MyViewHolder> {

    public InDisasterPeopleMoveAdapter() {
        super(R.layout.adapter_in_disaster_people_move);
    }

    @Override
    protected void convert(InDisasterPeopleMoveAdapter.MyViewHolder holder, DisasterBean.ObjectBean.DisasterRecordTransferMapBean.TransferInfoBean bean) {
        holder.tv_point_name.setText(StringUtil.empty(bean.getOrgName()));
        holder.tv_name.setText(StringUtil.empty(bean.getUserName()) + "-" + StringUtil.empty(bean.getPhone()));
        // Each count becomes a String by concatenation, so setText shows it as text and not as a
        // resource id. The adapter does no arithmetic on the three counts and shows them as given.
        holder.tv_total_number.setText("" + bean.getTotalNum());
        holder.tv_move_number.setText("" + bean.getDealNum());
        holder.tv_no_move_number.setText("" + bean.getNoDealNum());
        int position = holder.getAdapterPosition();
    }

    public class MyViewHolder extends BaseViewHolder {

        @ViewInject(id = R.id.tv_point_name)
        TextView tv_point_name;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_total_number)
        TextView tv_total_number;
        @ViewInject(id = R.id.tv_move_number)
        TextView tv_move_number;
        @ViewInject(id = R.id.tv_no_move_number)
        TextView tv_no_move_number;

        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
