/*
 * Carries the parameters of one work application: id, type, applicant, times, place, signature and
 * description fields, and lists of operator and approver beans. All fields are public and
 * settable. The three constructors each fill a different subset and leave every other field at its
 * default.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class FireParamBean {
	public String id;
	public int types;
	public int enterpriseId;
	public String num;
	public int process;
	public int applyUserId;
	public String applyUserName;
	public String applySign;
	public String startTime;
	public String endTime;
	/**
	 * Operator entries. The constructors store the list reference they are given, so later changes
	 * to that list show through here.
	 */
	public List<SpecialOperatingVosRecord.ListBean> tZyOpers;
	public List<SearchUserBarbarismRecord.ListBean> tZyApprove;
	public String siteId;
	public String siteMonitoring;
	public String projectCounterpart;
	public String riskAssessment;
	public int grade;
	public String place;
	public String way;
	public String content;
	public String applyTime;
	public int validTime;
	public String zyDept;
	public String zyDeptRela;
	public String zyDeptUserMessage;
	public String zyDeptUserName;
	public String zyDeptUserSign;
	public String stuSign;
	public String trainPhoto;
	public String startTimeFact;
	public String endTimeFact;
	public String copyInformation;
	public String otherZyApplyName;
	public String affiliatedUnit;
	public String jobUserName;
	/**
	 * A list of JobTicketDetailBean entries, separate from the single UpLoadParamBean held in
	 * tZyInspectTask.
	 */
	public List<JobTicketDetailBean> tZyInspectTasks;
	public String liftingWeightMass;
	public String tool;
	public String devicePipeName;
	public String spec;
	public String mediumName;
	public String originalMediaName;
	public String pressure;
	public String temperature;
	public String numbers;
	public String height;
	public String voltage;
	public String trainSign;
	public String blindPlateMate;
	public String reason;
	public String jobType;
	public String jobAnalyze;
	public String powerPoint;
	public String devicePower;
	public int status;
	public String dangerIdent;
	public String jobAnalyzeStandard;
	public String picture;
	public int timeState;
	public String estimateEndTime;
	public UpLoadParamBean tZyInspectTask;

	/**
	 * Leaves int fields at 0 and references null; callers then fill fields directly.
	 */
	public FireParamBean() {
	}

	/**
	 * Sets only id and the two lists. types, process and every other field keep their defaults of
	 * 0 or null.
	 */
	public FireParamBean(String id, List<SpecialOperatingVosRecord.ListBean> tZyOpers, List<SearchUserBarbarismRecord.ListBean> tZyApprove) {
		this.id = id;
		this.tZyOpers = tZyOpers;
		this.tZyApprove = tZyApprove;
	}

	/**
	 * Sets 21 fields from its arguments. id, copyInformation and the remaining fields stay null or
	 * 0, so id must be set separately when it is needed.
	 */
	public FireParamBean(int types, int enterpriseId, String num, int process, int applyUserId, String applyUserName, String applySign, String startTime, String endTime, int grade, String place, String way, String content, String applyTime, int validTime, List<SpecialOperatingVosRecord.ListBean> tZyOpers, List<SearchUserBarbarismRecord.ListBean> tZyApprove, String siteId, String siteMonitoring, String projectCounterpart, String riskAssessment) {
		this.types = types;
		this.enterpriseId = enterpriseId;
		this.num = num;
		this.process = process;
		this.applyUserId = applyUserId;
		this.applyUserName = applyUserName;
		this.applySign = applySign;
		this.startTime = startTime;
		this.endTime = endTime;
		this.grade = grade;
		this.place = place;
		this.way = way;
		this.content = content;
		this.applyTime = applyTime;
		this.validTime = validTime;
		this.tZyOpers = tZyOpers;
		this.tZyApprove = tZyApprove;
		this.siteId = siteId;
		this.siteMonitoring = siteMonitoring;
		this.projectCounterpart = projectCounterpart;
		this.riskAssessment = riskAssessment;
	}
}
