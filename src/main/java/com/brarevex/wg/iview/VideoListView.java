/*
 * View callbacks that deliver the nested list items of a video list, or an error message.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.VideoListBean;

import java.util.List;

public interface VideoListView {
    void onSuccess(List<VideoListBean.ObjectBean.ListBean> list);

    void onError(String msg);
}
