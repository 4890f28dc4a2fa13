/*
 * Point list contract: a list of DisasterPointListBean.ObjectBean entries on success, an error
 * string otherwise.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.DisasterPointListBean;

import java.util.List;

public interface DisasterPointListView {
    void onDisasterPointListSuccess(List<DisasterPointListBean.ObjectBean> objectBean);
    void onDisasterPointListError(String error);
}
