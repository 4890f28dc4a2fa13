package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.AccidentView;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class AccidentPresenter {
	private AccidentView mView;
	public AccidentPresenter(AccidentView view) {
		mView = view;
	}

	/**
	 * Reports the server's message through onSuccess, or through onError when the update is
	 * rejected. Errors report a fixed text and the exception
	 * is dropped.
	 */
	public void modifySg2Hidden(int sgId) {
		HttpUtil.getInstance().modifySg2Hidden(sgId).compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<BaseRecord>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(BaseRecord baseRecord) {
						if (baseRecord != null && baseRecord.code == 1) {
							mView.onSuccess(baseRecord.message);
						} else {
							mView.onError(baseRecord.message);
						}
					}

					@Override
					public void onError(Throwable e) {
						// The view gets a fixed message, and a separate toast is raised as well.
						mView.onError("网络异常");
						DebugUtil.toast("网络异常~");
					}
				});
	}

}
