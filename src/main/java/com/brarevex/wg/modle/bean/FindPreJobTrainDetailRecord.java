/*
 * Wraps a single FindPreJobTrainTemplateRecord.ListBean with a status code and a message, so it
 * shares that type's fields and parcel layout.
 */
package com.brarevex.wg.modle.bean;

public class FindPreJobTrainDetailRecord {

    public int code;
    public String message;
    public FindPreJobTrainTemplateRecord.ListBean object;
}
