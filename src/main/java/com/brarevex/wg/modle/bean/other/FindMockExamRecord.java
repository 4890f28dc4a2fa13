/*
 * Wraps code, message and a list of FindExamQuizRecord.ObjectBean, as FindTitleRecord does.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindMockExamRecord {
    public int code;
    public String message;
    public List<FindExamQuizRecord.ObjectBean> object;
}
