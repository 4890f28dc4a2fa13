/*
 * Response record callbacks: a list of ResponseRecordBean.ObjectBean entries, or an error string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.ResponseRecordBean;

import java.util.List;

public interface ResponseRecordView {
    void onSuccess(List<ResponseRecordBean.ObjectBean> responseList);
    void onError(String error);
}
