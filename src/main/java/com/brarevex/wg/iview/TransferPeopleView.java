/*
 * View callbacks that deliver a single TransferPeopleBean object, or an error message.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.TransferPeopleBean;

public interface TransferPeopleView {
    void onSuccess(TransferPeopleBean.ObjectBean objectBean);

    void onError(String msg);
}
