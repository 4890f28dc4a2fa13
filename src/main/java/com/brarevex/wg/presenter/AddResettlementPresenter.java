/*
 * Sends an AddResettlementPeopleBean through HttpUtil's optionZhSiteUser and reports to an
 * AddPeopleNameView, passing the server's message on success or rejection and a fixed
 * network-error text on failure.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.AddPeopleNameView;
import com.brarevex.wg.modle.bean.other.AddResettlementPeopleBean;
import com.brarevex.wg.modle.bean.other.BaseRecord;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class AddResettlementPresenter {
	private AddPeopleNameView mView;
	public AddResettlementPresenter(AddPeopleNameView view) {
		mView = view;
	}

	public void optionZhSiteUser(AddResettlementPeopleBean bean) {
		HttpUtil.getInstance().optionZhSiteUser(bean).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {
			@Override public void onSubscribe(Disposable d) {

			}

			@Override public void onSuccess(BaseRecord baseRecord) {
				// Only code 1 counts as success. Any other code passes the server's message to
				// onAddError, the same callback that transport failures reach.
				if (baseRecord.code==1){
					mView.onAddSuccess(baseRecord.message);
				}else{
					mView.onAddError(baseRecord.message);
				}
			}

			@Override public void onError(Throwable e) {
				mView.onAddError("网络异常");
			}
		});
	}


}
