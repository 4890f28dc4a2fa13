/*
 * Fetches check contents for a business type and record id under the logged-in user's enterprise.
 * Entries that are null or have empty content are dropped, then the result is reported to the
 * view. A non-empty list goes to getDataOk, an empty list before or after filtering goes to
 * getDataNone, and a non-1 code or failed request goes to getDataError. getListContent is the
 * public entry and forwards to the private loader.
 */
package com.brarevex.wg.presenter;

import android.text.TextUtils;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.JobTicketIView;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SelectByTypeAndIdRecord;
import com.brarevex.wg.utils.LoginUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;

public class JobTicketPresenter {

    private JobTicketIView iView;

    public JobTicketPresenter(JobTicketIView jobTicketIView) {
        this.iView = jobTicketIView;
    }

    /**
     * Removes entries in place through the iterator, so removal during the walk doesn't throw
     * ConcurrentModificationException. For [{content "a"}, null, {content ""}], only the first
     * entry remains. The same list object is returned.
     */
    private ArrayList<SelectByTypeAndIdRecord.ObjectBean> filterData(ArrayList<SelectByTypeAndIdRecord.ObjectBean> list) {
        Iterator<SelectByTypeAndIdRecord.ObjectBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            SelectByTypeAndIdRecord.ObjectBean bean = iterator.next();
            if (bean == null || TextUtils.isEmpty(bean.content)) {
                iterator.remove();
            }
        }
        return list;
    }

    private void getContents(int businessType, int id) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // The enterprise id, business type and id are sent as decimal strings built by
        // concatenation.
        HttpUtil.getInstance()
                .selectByTypeAndId("" + userInfo.enterpriseId, "" + businessType, "" + id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SelectByTypeAndIdRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SelectByTypeAndIdRecord selectByTypeAndIdRecord) {
                        if (selectByTypeAndIdRecord != null && selectByTypeAndIdRecord.code == 1) {
                            ArrayList<SelectByTypeAndIdRecord.ObjectBean> contentList = selectByTypeAndIdRecord.object;
                            if (contentList != null && contentList.size() > 0) {
                                ArrayList<SelectByTypeAndIdRecord.ObjectBean> list = filterData(selectByTypeAndIdRecord.object);
                                // Filtering can empty a non-empty reply, for example when every
                                // content is blank, and that case gets the same "none" message as
                                // an empty reply.
                                if (list.size() > 0) {
                                    iView.getDataOk(list);
                                } else {
                                    iView.getDataNone("没有检查内容！");
                                }
                            } else {
                                iView.getDataNone("没有检查内容！");
                            }
                        } else {
                            // A null reply or a non-1 code is reported as an error, not as "none".
                            iView.getDataError("获取检查内容异常！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getDataError("获取检查内容异常！");
                    }
                });
    }

    /**
     * Public entry point; it passes both values unchanged to getContents.
     */
    public void getListContent(int businessType, int id) {
        getContents(businessType, id);
    }
}
