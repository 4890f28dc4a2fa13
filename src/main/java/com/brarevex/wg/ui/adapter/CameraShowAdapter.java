package com.brarevex.wg.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.DisasterManageBean;

/**
 * The monitoring cameras of a disaster record, one cell each, numbered in list order. A tap is
 * handed to the item click listener, which opens the camera's video address.
 */
public class CameraShowAdapter extends BaseQuickAdapter<DisasterManageBean.ObjectBean.ListBean.VideoBean, BaseViewHolder> {

    public CameraShowAdapter() {
        super(R.layout.adapter_disaster_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, DisasterManageBean.ObjectBean.ListBean.VideoBean item) {
        TextView tv_video_name = helper.getView(R.id.tv_video_name);
        tv_video_name.setText("监控" + (getData().indexOf(item) + 1));
    }
}
