/*
 * Holds one person's record as public fields, with no logic. Date and time values are Strings that
 * nothing here parses, and status is an int whose values are not interpreted.
 */
package com.brarevex.wg.modle.bean.other;

public class EpidmicStiuationBean {

	public String addr;
	public int age;
	public String applyTime;
	public String areaCode;
	public String contactHis;
	public int createUserId;
	public String createUserName;
	public int enterpriseId;
	public String handleDesc;
	public String handleHospital;
	public String handleTime;
	public int id;
	public String idCard;
	public String isolationSites;
	public String phone;
	public String pname;
	public String sex;
	public int status;
}
