package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.AccidentView;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.utils.debug.DebugUtil;

import f.a.v;
import f.a.z.b_2;

public class AccidentPresenter {
	private AccidentView mView;
	public AccidentPresenter(AccidentView view) {
		mView = view;
	}

	/**
	 * Reports the server's message through onSuccess. Errors report a fixed text and the exception
	 * is dropped.
	 */
	public void modifySg2Hidden(int sgId) {
		HttpUtil.getInstance().modifySg2Hidden(sgId).d(RxUtils::toSimpleSingle)
				.a(new v<BaseRecord>() {
					@Override
					public void onSubscribe(b_2 d) {

					}

					@Override
					public void onSuccess(BaseRecord baseRecord) {
						if (baseRecord != null && baseRecord.code == 1) {
							mView.onSuccess(baseRecord.message);
						} else {
							mView.onSuccess(baseRecord.message);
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
