/*
 * Shows a list of broadcast entries with one name per row, using a holder whose fields are filled
 * by annotation injection when the holder is built.
 */
package com.brarevex.wg.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.VoiceBroadcastListBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class VoiceBroadcastAdapter extends BaseQuickAdapter<VoiceBroadcastListBean.ObjectBean, VoiceBroadcastAdapter.MyViewHolder> {

    public VoiceBroadcastAdapter() {
        super(R.layout.adapter_voice_broadcast);
    }

    @Override
    protected void convert(MyViewHolder holder, VoiceBroadcastListBean.ObjectBean item) {
        // The name is set on every bind, so a recycled row always shows the current item's name.
        holder.tv_name.setText(StringUtil.empty(item.getBname()));
        holder.tv_name.setSelected(true);
        holder.getAdapterPosition();
    }


    public class MyViewHolder extends BaseViewHolder{

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        public MyViewHolder(View view) {
            super(view);
            // This must run in the constructor so that tv_name is bound before convert reads it.
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
