/*
 * Loads a page of documents and turns it into typed AnyItem rows for a DocumentIView list.
 * getDocumentKind first requires a logged-in user and then requests the page. The page number and
 * the total page count decide whether more can be loaded. A footer row is appended on the last
 * page, or a single placeholder row when a refresh returns nothing. The isFresh flag is passed
 * back on every callback, success or error.
 */
package com.brarevex.wg.presenter;

import android.text.TextUtils;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.DocumentIView;
import com.brarevex.wg.modle.DocumentListRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.utils.LoginUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DocumentPresenter {
    private DocumentIView iView;

    public DocumentPresenter(DocumentIView iView) {
        this.iView = iView;
    }

    /**
     * Removes entries in place through the iterator, which avoids ConcurrentModificationException,
     * and returns the same list object.
     */
    private List<DocumentListRecord.ListBean> filterList(List<DocumentListRecord.ListBean> list) {
        for (Iterator<DocumentListRecord.ListBean> iterator = list.iterator(); iterator.hasNext();) {
            DocumentListRecord.ListBean filterItem = iterator.next();
            // 过滤掉doc_name为null或者为空的item
            if (filterItem == null || TextUtils.isEmpty(filterItem.docName)) {
                iterator.remove();
            }
        }
        return list;
    }

    /**
     * 获取文档
     * @param isFresh 是否刷新
     */
    public void getDocumentKind(boolean isFresh, String docKind, String enterpriseId, String docName, String page, String pageSize) {
        // Without stored user info no request is sent, and the same error callback as a network
        // failure is used.
        if (LoginUtil.getUserInfo() == null) {
            iView.getDataError(isFresh, "网络异常~");
            return;
        }
        HttpUtil.getInstance().getDocumentList(docKind,enterpriseId,docName,page,pageSize).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<DocumentListRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(DocumentListRecord record) {
                List<AnyItem> list = new ArrayList<>();
                boolean canLoadMore = false;
                if (record != null && record.object != null && record.object.list != null && record.object.list.size() >0) {
                    List<DocumentListRecord.ListBean> listBeans = record.object.list;
                    if (listBeans.size() >0) {
                        for(DocumentListRecord.ListBean bean:listBeans){
                            list.add(new AnyItem(0, bean));
                        }

                        // page must parse as an integer, or this throws NumberFormatException.
                        // Example: page "2" with 5 pages sets canLoadMore to true and adds no
                        // footer. Page "5" with 5 pages leaves it false and adds the footer.
                        if(Integer.parseInt(page) < record.object.pages){//当前页不是最后一页，点击加载更多
                            //表示还有下一页
                            canLoadMore = true;
                        }

                        if(!canLoadMore){
                            list.add(new AnyItem(1, null));//后面添加footer item，数据为空
                        }

                    } else {
                        if (isFresh) {
                            list.add(new AnyItem(2, null));
                        }
                    }
                } else {
                    // A null or empty result on load-more sends an empty list with canLoadMore
                    // false.
                    if (isFresh) {
                        list.add(new AnyItem(2, null));
                    }
                }
                iView.getDataOk(isFresh, list, canLoadMore);
            }

            @Override
            public void onError(Throwable e) {
                iView.getDataError(isFresh, "网络异常~");

            }
        });
    }
}
