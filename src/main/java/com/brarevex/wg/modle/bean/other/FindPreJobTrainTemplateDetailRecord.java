/*
 * Same shape as FindPreJobTrainDetailRecord: code, message and one
 * FindPreJobTrainTemplateRecord.ListBean.
 */
package com.brarevex.wg.modle.bean.other;

public class FindPreJobTrainTemplateDetailRecord {

    public String message;
    public FindPreJobTrainTemplateRecord.ListBean object;
    public int code;

}
