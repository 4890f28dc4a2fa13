/*
 * Wraps a code, a message and one FindSiteTrainByUserIdRecord.ListBean as its object.
 */
package com.brarevex.wg.modle.bean;

public class FindTrainDetailRecord {
	public int code;
	public String message;
	public FindSiteTrainByUserIdRecord.ListBean object;
}
