/*
 * Response whose single object reuses the NotZgRiskDetailRecord.ObjectBean type.
 */
package com.brarevex.wg.modle.bean;

public class YsDetailRecord {
    public int code;
    public String message;
    public NotZgRiskDetailRecord.ObjectBean object;
}
