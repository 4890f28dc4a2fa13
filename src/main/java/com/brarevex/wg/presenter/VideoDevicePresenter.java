package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.VideoDeviceView;
import com.brarevex.wg.modle.bean.other.VideoDeviceRecord;
import com.brarevex.wg.utils.debug.DebugUtil;

import f.a.v;
import f.a.z.b_2;

public class VideoDevicePresenter {

    private VideoDeviceView mView;

    public VideoDevicePresenter(VideoDeviceView view) {
        mView = view;
    }
    public void getVideoDevice(int id){
        HttpUtil.getInstance().getVideoDevice(id).d(RxUtils::toSimpleSingle)
                .a(new v<VideoDeviceRecord>() {

                    @Override
                    public void onSubscribe(b_2 d) {
                    }

                    @Override
                    public void onSuccess(VideoDeviceRecord homeRecord) {
                        // On a failed code the view gets no callback and only a toast is shown.
                        if(homeRecord != null && homeRecord.code == 1 && homeRecord.object != null){
                            mView.deviceSuccess(homeRecord.object);
                        } else {
                            DebugUtil.toast(homeRecord.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error is reported to both the view and a toast.
                        mView.deviceError("网络异常~");
                        DebugUtil.toast("网络异常~");
                    }
                });
    }
}
