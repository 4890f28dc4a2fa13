/*
 * Loads one page of the logged-in user's answer records and turns it into typed list items for the
 * view. AnyItem type 0 wraps one record. Type 1 is a single trailing marker added once the last
 * page is reached. Type 2 is an empty-state marker added only on a refresh. isFresh is passed back
 * with every callback so the view can tell a refresh from a load-more.
 */
package com.brarevex.wg.presenter;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.ExamRecordIView;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.FindAnswerRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.utils.LoginUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ExamRecordPresenter implements BasePresenter {

        public static final String TAG = "ExamRecordPresenter";
        private ExamRecordIView iView;

        public ExamRecordPresenter(ExamRecordIView iView) {
            this.iView = iView;
        }

        public void getData(boolean isFresh, int searchType, int pageIndex, int pageSize) {
            LoginRecord.object userInfo = LoginUtil.getUserInfo();
            // With no logged-in user no request is made, and the view gets the same error text as
            // a network failure.
            if (userInfo == null) {
                iView.getDataError(isFresh, "网络异常~");
                return;
            }
            // searchType is sent one higher than given, so 0 goes out as "1"; all numbers are sent
            // as strings.
            HttpUtil.getInstance().findAnswerRecord(String.valueOf(searchType + 1), String.valueOf(pageIndex)
                , String.valueOf(pageSize), String.valueOf(userInfo.id), String.valueOf(userInfo.enterpriseId))
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindAnswerRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(FindAnswerRecord recommendRecord) {
                        // A null reply, a non-1 code, a null object or a null list all end as the
                        // same error as a failed request.
                        if (recommendRecord == null ||recommendRecord.code != 1 || recommendRecord.object==null
                            || recommendRecord.object.list==null) {
                            iView.getDataError(isFresh, "网络异常~");
                        } else {
                            List<AnyItem> mList=new ArrayList<>();
                            int size=recommendRecord.object.list.size();
                            boolean canLoadMore=false;
                            if(size>0){
                                for (FindAnswerRecord.ListBean bean: recommendRecord.object.list){
                                    mList.add(new AnyItem(0,bean));
                                }
                                // With pageIndex 2 of pages 3, more can load; with pageIndex 3 of
                                // 3 it can't, and the type 1 marker follows the rows.
                                canLoadMore=pageIndex<recommendRecord.object.pages;
                                if(!canLoadMore){
                                    mList.add(new AnyItem(1,null));
                                }
                            }else{
                                // An empty later page adds nothing, so the view gets an empty list
                                // with canLoadMore false.
                                if(isFresh){
                                    mList.add(new AnyItem(2,null));
                                }
                            }
                            iView.getDataOk(isFresh,mList,canLoadMore);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        iView.getDataError(isFresh, "网络异常~");
                    }
                });
        }

        @Override
        public void detachView() {
        }
}
