/*
 * Sends a delete request built from a caller-supplied map and reports the outcome to
 * DeleteResettlementView. The map is forwarded untouched, so the caller decides which keys the
 * server receives. Success depends on code 1 alone, since no object is read. A failed request
 * reaches onDeleteError with a fixed local text.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DeleteResettlementView;
import com.brarevex.wg.modle.bean.other.BaseRecord;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DeleteResettlementPresenter {

    private DeleteResettlementView mView;

    public DeleteResettlementPresenter(DeleteResettlementView mView) {
        this.mView = mView;
    }

    public void delete(Map<String, Object> map) {
        HttpUtil.getInstance().deleteZhSiteUser(map)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onDeleteError("网络异常");
                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        // Both branches pass baseRecord.message, so the view shows server text
                        // whether the delete was accepted or refused.
                        if (baseRecord.code == 1) {
                            mView.onDeleteSuccess(baseRecord.message);
                        } else {
                            mView.onDeleteError(baseRecord.message);
                        }
                    }
                });
    }

}
