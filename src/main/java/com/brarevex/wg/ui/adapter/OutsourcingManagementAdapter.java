/*
 * Shows outsourcing records as rows of company name, person count, job content and creation time,
 * one row per OutsourcingManagement.ObjectBean.ListBean in the list.
 */
package com.brarevex.wg.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.OutsourcingManagement;

import java.util.List;

public class OutsourcingManagementAdapter extends BaseQuickAdapter<OutsourcingManagement.ObjectBean.ListBean, BaseViewHolder> {
    public OutsourcingManagementAdapter(@Nullable List<OutsourcingManagement.ObjectBean.ListBean> data) {
        super(R.layout.item_outsourcing_management, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutsourcingManagement.ObjectBean.ListBean item) {
        TextView tvCompanyName = helper.getView(R.id.tvCompanyName);
        TextView tvPeopleNumber = helper.getView(R.id.tvPeopleNumber);
        TextView tvContent = helper.getView(R.id.tvContent);
        TextView tvTime = helper.getView(R.id.tvTime);
        tvCompanyName.setText(item.getCompName());
        // Appending "" turns the person count into text, so setText receives a String rather than
        // a number that could be taken as a resource id.
        tvPeopleNumber.setText(item.getPersonNum()+"");
        tvContent.setText(item.getJobContent());
        tvTime.setText(item.getCreateTime());
    }
}
