/*
 * View callbacks that deliver a single TransferPeopleNewBean object, not a list, or an error
 * message.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.TransferPeopleNewBean;

public interface TransferHeadListView {
    void onSuccess(TransferPeopleNewBean.ObjectBean objectBean);

    void onError(String msg);
}
