/*
 * Wraps code, message and a single FindSiteTrainByUserIdRecord.ListBean as its object.
 */
package com.brarevex.wg.modle.bean.other;

public class FindTrainDetailRecord {

    public String message;
    public FindSiteTrainByUserIdRecord.ListBean object;
    public int code;
}
