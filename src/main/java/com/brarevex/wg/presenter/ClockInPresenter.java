/*
 * Submits one inspection task's address, description, photo, sign and task id through HttpUtil and
 * reports the reply to a ClockInView. The Disposable is not kept and there is no detachView, so
 * the result is always delivered to the view passed to the constructor.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.ClockInView;
import com.brarevex.wg.modle.bean.other.BaseRecord;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class ClockInPresenter {
	private ClockInView mView;
	public ClockInPresenter(ClockInView view) {
		mView = view;
	}

	/**
	 * The arguments are passed to submitInspectTask in the same order. taskId is sent as an int.
	 */
	public void submitInspectTask(String address,String descs,String photo,String sign ,int taskId) {
		HttpUtil.getInstance().submitInspectTask(address, descs, photo,sign,taskId)
				.compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {
					@Override public void onSubscribe(Disposable d) {

					}

					@Override public void onSuccess(BaseRecord baseRecord) {
						// Only code 1 reaches onSuccess. Any other code forwards the server's
						// message to onError, which also receives the fixed network-error text
						// when the request itself fails.
						if (baseRecord.code==1){
							mView.onSuccess(baseRecord.message);
						}else{
							mView.onError(baseRecord.message);
						}
					}

					@Override public void onError(Throwable e) {
						mView.onError("网络异常");
					}
				});
	}
}
