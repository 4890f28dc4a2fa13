/*
 * View callbacks that deliver a list of safety list items, or an error message.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.SafetyBean;

import java.util.List;

public interface SafetyListView {
    void onSuccess(List<SafetyBean.ObjectBean.ListBean> datalist);

    void onError(String msg);
}
