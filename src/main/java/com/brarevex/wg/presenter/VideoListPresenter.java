package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.VideoListView;
import com.brarevex.wg.modle.bean.other.VideoListBean;

import f.a.v;
import f.a.z.b_2;

import java.util.Map;

/**
 * 视频监控列表
 */
public class VideoListPresenter {

    private VideoListView mView;

    public VideoListPresenter(VideoListView view) {
        mView = view;
    }
    public void getData(Map<String, Object> map) {
        HttpUtil.getInstance().getMonitorVideoGbList(map).d(RxUtils::toSimpleSingle)
                .a(new v<VideoListBean>() {

                    @Override
                    public void onSubscribe(b_2 d) {
                    }

                    @Override
                    public void onSuccess(VideoListBean bean) {
                        if(bean.code == 1 && bean.object != null){
                            // Only the list inside the object is forwarded to the view.
                            mView.onSuccess(bean.object.getList());
                        } else {
                            // A non-1 code or a null object forwards the server message.
                            mView.onError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures use a fixed network-error text.
                        mView.onError("网络异常");
                    }
                });
    }
}
