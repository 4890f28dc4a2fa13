/*
 * Fetches electrical records for a customer enterprise, status and meter address, and reports them
 * to the view. A code of 1 with a non-empty list goes to getDataSuccess. Any other reply or a
 * failed request goes to getError. The request is not tracked, so detachView has nothing to
 * cancel.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.ElectricalView;
import com.brarevex.wg.modle.bean.other.ElectricaRecord;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ElectricalPresenter implements BasePresenter{

	private ElectricalView iView;

	public ElectricalPresenter(ElectricalView addFireWorksListView) {
		iView=addFireWorksListView;
	}

	public void getContents(String cusEntId,String status,String meterAddr){
		HttpUtil.getInstance()
				.getElectricalBean(cusEntId,status,meterAddr)
				.compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<ElectricaRecord>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(ElectricaRecord addFireWorksListRecord) {
					if (addFireWorksListRecord!=null && addFireWorksListRecord.code==1){
						List<ElectricaRecord.ObjectBean> temList=addFireWorksListRecord.object;
						if (temList!=null && temList.size()>0){
							iView.getDataSuccess(addFireWorksListRecord.object);
						}else {
							// An empty list is reported with an empty message, the same way as a
							// network failure.
							iView.getError("");
						}
					}else {
						// A non-1 code passes the server's message through to the view.
						iView.getError(addFireWorksListRecord.message);
					}
					}

					@Override
					public void onError(Throwable e) {
						iView.getError("");
					}
				});
	}

	@Override
	public void detachView() {

	}
}
