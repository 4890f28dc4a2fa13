/*
 * Shows each video bean's name in a one-text row of adapter_disaster_video and registers the
 * iv_video view for child clicks. That view has no holder field because this adapter only needs
 * its id to route clicks.
 */
package com.brarevex.wg.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.DisasterVideoBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class DisasterVideoAdapter extends BaseQuickAdapter<DisasterVideoBean.ObjectBean, DisasterVideoAdapter.MyViewHolder> {

    public DisasterVideoAdapter() {
        super(R.layout.adapter_disaster_video);
    }

    @Override
    protected void convert(DisasterVideoAdapter.MyViewHolder holder, DisasterVideoBean.ObjectBean bean) {
        holder.tv_video_name.setText(StringUtil.empty(bean.getVname()));
        // Selecting the TextView lets a name scroll if the layout gives it marquee ellipsizing,
        // since marquee text only runs while the view is selected.
        holder.tv_video_name.setSelected(true);
        holder.addOnClickListener(R.id.iv_video);
        int position = holder.getAdapterPosition();
    }

    public class MyViewHolder extends BaseViewHolder {

        @ViewInject(id = R.id.tv_video_name)
        TextView tv_video_name;

        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
