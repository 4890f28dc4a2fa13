/*
 * Three outcomes: an ArrayList of records, a no-data case carrying a string, or error text.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.SelectByTypeAndIdRecord;

import java.util.ArrayList;

public interface JobTicketIView {
    void getDataOk(ArrayList<SelectByTypeAndIdRecord.ObjectBean> list);
    void getDataNone(String unUseCard);
    void getDataError(String des);
}
