/*
 * View callbacks that deliver the nested list items of a testing point list, or an error message.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.TestingPointListBean;

import java.util.List;

public interface TestingPointListView {
    void onTestingPointListError(String msg);

    void onTestingPointListSuccess(List<TestingPointListBean.ObjectBean.ListBean> list);
}
