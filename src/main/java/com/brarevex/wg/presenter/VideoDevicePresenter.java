/*
 * Loads the video device for an id and gives it to the view. On a reply with code 1 and a non-null
 * object, deviceSuccess receives that object. On any other reply, only a toast of the server
 * message appears and the view is not called. A failed request both calls deviceError and shows a
 * toast, each with the same fixed text.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.VideoDeviceView;
import com.brarevex.wg.modle.bean.other.VideoDeviceRecord;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class VideoDevicePresenter {

    private VideoDeviceView mView;

    public VideoDevicePresenter(VideoDeviceView view) {
        mView = view;
    }
    public void getVideoDevice(int id){
        HttpUtil.getInstance().getVideoDevice(id).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<VideoDeviceRecord>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(VideoDeviceRecord homeRecord) {
                        // Unlike most presenters here, the reply itself is checked for null before
                        // its fields are read.
                        if(homeRecord != null && homeRecord.code == 1 && homeRecord.object != null){
                            mView.deviceSuccess(homeRecord.object);
                        } else {
                            DebugUtil.toast(homeRecord.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.deviceError("网络异常~");
                        DebugUtil.toast("网络异常~");
                    }
                });
    }
}
