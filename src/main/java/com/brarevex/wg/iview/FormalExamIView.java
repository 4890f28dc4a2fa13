/*
 * Exam callbacks: the question list, the title, the commit score with time and error info, and
 * integer error codes.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.FindExamQuizRecord;

import java.util.List;

public interface FormalExamIView {
    void getDataOk(List<FindExamQuizRecord.ObjectBean> list);
    void getExamTitle(String title);
    void commitOk(float score,int time,String errorInfoS);
    void error(int errorCode);
}
