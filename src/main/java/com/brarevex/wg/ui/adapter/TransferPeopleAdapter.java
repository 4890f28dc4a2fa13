/*
 * Binds transfer-person items into adapter_transfer_people rows through BaseQuickAdapter. Each row
 * shows the name, phone and head name as text, plus one of two labels whose text and colour depend
 * on the isVulnerable flag.
 */
package com.brarevex.wg.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.TransferPeopleBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class TransferPeopleAdapter extends BaseQuickAdapter<TransferPeopleBean.ObjectBean.ListBean, TransferPeopleAdapter.MyViewHolder> {

    public TransferPeopleAdapter() {
        super(R.layout.adapter_transfer_people);
    }

    @Override
    protected void convert(MyViewHolder helper, TransferPeopleBean.ObjectBean.ListBean item) {
        helper.tv_name.setText(StringUtil.empty(item.getUname()));
        helper.tv_phone.setText(StringUtil.empty(item.getPhone()));
        helper.tv_person_in_charge.setText(item.getTransHeadName());
        // A value of 0 shows the first label in the first colour. Any other value shows the second
        // label in the second colour.
        if (item.getIsVulnerable() == 0) {
            helper.tv_weak.setText("否");
            helper.tv_weak.setTextColor(Color.parseColor("#323232"));
        } else {
            helper.tv_weak.setText("是");
            helper.tv_weak.setTextColor(Color.parseColor("#EE3131"));
        }
        int pos = helper.getAdapterPosition();
    }


    public class MyViewHolder extends BaseViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_phone)
        TextView tv_phone;
        @ViewInject(id = R.id.tv_person_in_charge)
        TextView tv_person_in_charge;
        @ViewInject(id = R.id.tv_weak)
        TextView tv_weak;


        /**
         * The superclass takes the row view, then ViewInjectUtil fills the annotated TextView
         * fields from it by id.
         */
        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
