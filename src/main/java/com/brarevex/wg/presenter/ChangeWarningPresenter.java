/*
 * postChangeWarning sends a ChangeWarningBean through HttpUtil's postChangeWarning and reports to
 * a BaseView. It passes the server's message to onSuccess or onError, and a fixed network-error
 * text on transport failure.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.BaseView;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.ChangeWarningBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class ChangeWarningPresenter {
	private BaseView mView;
	public ChangeWarningPresenter(BaseView baseView) {
		mView = baseView;
	}

	public void postChangeWarning(ChangeWarningBean bean) {
		HttpUtil.getInstance().postChangeWarning(bean).compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<BaseRecord>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(BaseRecord baseRecord) {
						// Only code 1 reaches onSuccess. Any other code sends the server's own
						// message to onError, the same callback that receives the fixed text for
						// transport failures.
						if (baseRecord.code == 1) {
							mView.onSuccess(baseRecord.message);
						} else {
							mView.onError(baseRecord.message);
						}
					}

					@Override
					public void onError(Throwable e) {
						mView.onError("网络异常");
					}
				});
	}
}
