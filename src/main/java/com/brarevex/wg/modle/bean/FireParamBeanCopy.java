/*
 * Carries only an id, a type, the operator and approver lists, and copyInformation. Its single
 * constructor sets all five fields and stores the lists by reference.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class FireParamBeanCopy {


	public String id;

	public int types;


	public List<SpecialOperatingVosRecord.ListBean> tZyOpers;

	public List<SearchUserBarbarismRecord.ListBean> tZyApprove;


	public String copyInformation;


	public FireParamBeanCopy(String id, int types, List<SpecialOperatingVosRecord.ListBean> tZyOpers, List<SearchUserBarbarismRecord.ListBean> tZyApprove, String copyInformation) {
		this.id = id;
		this.types = types;
		this.tZyOpers = tZyOpers;
		this.tZyApprove = tZyApprove;
		this.copyInformation = copyInformation;
	}
}
