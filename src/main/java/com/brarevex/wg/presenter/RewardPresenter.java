/*
 * Runs three reward requests for a RewardView: a permission query, and two reward submissions that
 * differ only in the id and HttpUtil call they use. Each method shows the given LoadingDialog
 * before the request and dismisses it first in both observer callbacks. It then reports through
 * the view, DebugUtil.toast, or both, so the view is not told of every outcome.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.RewardView;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.RewardPermissionRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class RewardPresenter {

    private RewardView mView;

    public RewardPresenter(RewardView mView) {
        this.mView = mView;
    }

    /**
     * The caller supplies the dialog. It must allow show() here and dismiss() later from the
     * observer callbacks.
     */
    public void qryRewardPermission(int userId ,int enterId,LoadingDialog loadingDialog){
        loadingDialog.show();
        HttpUtil.getInstance().qryRewardPermission(userId, enterId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RewardPermissionRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RewardPermissionRecord record) {
                        loadingDialog.dismiss();
                        // No object field is required. On success the whole record goes to
                        // permissionSuccess.
                        if(record != null && record.code == 1){
                            mView.permissionSuccess(record);
                        }else{
                            // A non-success reply only shows a toast; the view gets no
                            // permissionError call in this branch.
                            DebugUtil.toast(record.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        // A failed request both notifies the view and shows a toast, with slightly
                        // different texts.
                        mView.permissionError("网络异常");
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Sends hdId, userId, userName and state to HttpUtil.rewardMoney as given.
     */
    public void rewardMoney(int hdId, int userId,String userName,int state,LoadingDialog loadingDialog){
        loadingDialog.show();
        HttpUtil.getInstance().rewardMoney(hdId, userId, userName, state)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        loadingDialog.dismiss();
                        // On success the server message is both handed to rewardSuccess and
                        // toasted. On failure it is only toasted.
                        if(baseRecord != null && baseRecord.code==1){
                            mView.rewardSuccess(baseRecord.message);
                            DebugUtil.toast(baseRecord.message);
                        }else{
                            DebugUtil.toast(baseRecord.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        // Request failures reach the user only as a toast; the view is not called.
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Follows the same flow as rewardMoney but sends sgId to rewardMoneySG. Both methods report
     * success through rewardSuccess, so the callback alone does not tell the view which one
     * finished.
     */
    public void rewardMoneySG(int sgId, int userId,String userName,int state,LoadingDialog loadingDialog){
        loadingDialog.show();
        HttpUtil.getInstance().rewardMoneySG(sgId, userId, userName, state)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        loadingDialog.dismiss();
                        if(baseRecord != null && baseRecord.code==1){
                            mView.rewardSuccess(baseRecord.message);
                            DebugUtil.toast(baseRecord.message);
                        }else{
                            DebugUtil.toast(baseRecord.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

}
