/*
 * Callbacks that deliver a risk detail object with a boolean go2setCop flag, plus a permission
 * check record.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.CheckPermissionRecord;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;

public interface ZgOrTransIView {
    void showData(NotZgRiskDetailRecord.ObjectBean bean, boolean go2setCop);
    void permissionResult(CheckPermissionRecord record);
}
