/*
 * Holds an area code, an enterprise id and five integer counts in public fields, with no logic.
 */
package com.brarevex.wg.modle.bean.other;

public class EpidmicBean {

	public String areaCode;
	public int dead;
	public int enterpriseId;
	public int fix;
	public int ok;
	public int serious;
	public int susp;
}
