/*
 * Same four callbacks as DisasterPeopleMoveView: fetch one PeopleMoveBean.ObjectBean, and an
 * update returning a string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.PeopleMoveBean;

public interface PeopleMoveView {
    void onSuccess(PeopleMoveBean.ObjectBean bean);
    void onError(String error);
    void onUpdateSuccess(String num);
    void onUpdateError(String error);
}
