/*
 * Holds one person's record as public fields, with no validation. confirmDate is a String that
 * nothing here parses, and status is an uninterpreted int.
 */
package com.brarevex.wg.modle.bean.other;

public class EpidmicStiuationQzBean {

	public String addr;
	public int age;
	public String areaCode;
	public String confirmDate;
	public String contactHis;
	public int createUserId;
	public String createUserName;
	public String descs;
	public int enterpriseId;
	public int id;
	public String idCard;
	public String phone;
	public String pname;
	public String sex;
	public int status;
}
