/*
 * Exam record list callbacks: an AnyItem list with isCache and isNull flags, or error text.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.AnyItem;

import java.util.List;

public interface ExamRecordIView {
    void getDataOk(boolean isCache, List<AnyItem> list, boolean isNull);
    void getDataError(boolean isCache, String des);
}
