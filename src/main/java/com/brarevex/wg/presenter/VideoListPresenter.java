/*
 * Loads the list of video monitors for a query map through getMonitorVideoGbList and passes the
 * inner list to the view. Code 1 with a non-null object means success. Any other reply sends the
 * server message to onError, and a failed request sends a fixed message.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.VideoListView;
import com.brarevex.wg.modle.bean.other.VideoListBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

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
        HttpUtil.getInstance().getMonitorVideoGbList(map).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<VideoListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(VideoListBean bean) {
                        if(bean.code == 1 && bean.object != null){
                            // The view receives only the list from inside the reply's object.
                            mView.onSuccess(bean.object.getList());
                        } else {
                            mView.onError(bean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError("网络异常");
                    }
                });
    }
}
