/*
 * Maps a coded response whose object list reuses FindExamQuizRecord.ObjectBean items.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class GainPaperRecord {

    /**
     * code : 0
     * message : 成功
     */
    public int code;
    public String message;
    public List<FindExamQuizRecord.ObjectBean> object;


}
