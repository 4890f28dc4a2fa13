/*
 * Binds each video item into an adapter_disaster_video row through BaseQuickAdapter, showing its
 * address as the row title. It also registers iv_video as a child click target, so taps on that
 * image reach the adapter's item-child click listener with the item position.
 */
package com.brarevex.wg.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.VideoListBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class VideoListAdapter extends BaseQuickAdapter<VideoListBean.ObjectBean.ListBean, VideoListAdapter.MyViewHolder> {

    public VideoListAdapter() {
        super(R.layout.adapter_disaster_video);
    }

    @Override
    protected void convert(MyViewHolder helper, VideoListBean.ObjectBean.ListBean item) {
        helper.tv_video_name.setText(StringUtil.empty(item.getAdress()));
        // Marking the view as selected lets a marquee-style ellipsize scroll long addresses, if
        // the layout sets one.
        helper.tv_video_name.setSelected(true);
        // Registration happens on every bind, and the adapter routes taps on this id to its
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.iv_video);
        int position = helper.getAdapterPosition();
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
