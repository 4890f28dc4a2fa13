/*
 * Delivers ElectricaRecord.ObjectBean entries via getDataSuccess, or error text via getError.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.ElectricaRecord;

import java.util.List;

public interface ElectricalView {
    void getDataSuccess(List<ElectricaRecord.ObjectBean> objectS);
    void getError(String error);
}
