/*
 * Uses FindExamQuizRecord.ObjectBean as its list element, so both classes share one question
 * shape.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class FindMockExamRecord {

    public int code;
    public String message;
    public List<FindExamQuizRecord.ObjectBean> object;
}
