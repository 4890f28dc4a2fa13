/*
 * View callbacks that deliver the SysDicByTypeBean object list on success, or an error message.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.SysDicByTypeBean;

import java.util.List;

public interface SysDicByTypeView {
    void onGetTypeSuccess(List<SysDicByTypeBean.ObjectBean> list);
    void onGetTypeError(String msg);
}
