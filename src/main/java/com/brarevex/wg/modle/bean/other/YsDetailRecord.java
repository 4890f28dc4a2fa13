/*
 * Status code and message plus one NotZgRiskDetailRecord.ObjectBean, reusing that nested type.
 */
package com.brarevex.wg.modle.bean.other;

public class YsDetailRecord {

    public int code;
    public String message;
    public NotZgRiskDetailRecord.ObjectBean object;
}
