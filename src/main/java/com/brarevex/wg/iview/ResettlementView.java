/*
 * People list callbacks: ResettlementPeopleBean ListBean entries, or an error string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.ResettlementPeopleBean;

import java.util.List;

public interface ResettlementView {
    void onSuccess(List<ResettlementPeopleBean.ObjectBean.ListBean> peopleList);

    void onError(String error);
}
