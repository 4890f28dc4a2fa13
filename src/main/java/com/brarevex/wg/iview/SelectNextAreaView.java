/*
 * View callbacks that deliver the area objects for a next-area selection, or an error message.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.xf.XfUnitNextAreaBean;

import java.util.List;

public interface SelectNextAreaView {
    void onAreaSuccess(List<XfUnitNextAreaBean.ObjectBean> list);
    void onAreaError(String msg);
}
