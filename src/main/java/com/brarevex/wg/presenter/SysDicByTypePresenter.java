/*
 * Fetches dictionary entries by type with getStSysDicByType. It reports them to a SysDicByTypeView
 * via onGetTypeSuccess, or reports onGetTypeError.
 */
package com.brarevex.wg.presenter;

import androidx.annotation.NonNull;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.SysDicByTypeView;
import com.brarevex.wg.modle.bean.SysDicByTypeBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class SysDicByTypePresenter {

    private SysDicByTypeView iView;

    public SysDicByTypePresenter(SysDicByTypeView iView) {
        this.iView = iView;
    }

    /**
     * The map is forwarded to getStSysDicByType as given.
     */
    public void getData(Map<String ,Object> map){
        HttpUtil.getInstance().getStSysDicByType(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SysDicByTypeBean>() {

                    // The androidx @NonNull annotations on these callback parameters are hints for
                    // static checks only; they add no runtime null check.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull SysDicByTypeBean resettlementBean) {
                        // Success needs code 1 and a non-null object. Every other reply sends its
                        // message to onGetTypeError.
                        if(resettlementBean.code==1&&resettlementBean.object!=null){
                            iView.onGetTypeSuccess(resettlementBean.object);
                        }else{
                            iView.onGetTypeError(resettlementBean.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Request failures give onGetTypeError a fixed network-error text.
                        iView.onGetTypeError("网络异常");
                    }
                });
    }



}
