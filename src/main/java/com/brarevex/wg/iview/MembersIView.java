/*
 * Members callbacks: success passes both an AnyItem list and the MembersRecord.ObjectBean, error
 * passes a description.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.MembersRecord;

import java.util.List;

public interface MembersIView {
    void getMembersOk(List<AnyItem> list, MembersRecord.ObjectBean objectBean);
    void getMembersError(String des);
}
