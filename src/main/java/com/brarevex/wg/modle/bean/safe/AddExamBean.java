/*
 * Carries exam setup data in public mutable fields with no methods; identifiers and the exam type
 * are ints, while scores and counts are strings.
 */
package com.brarevex.wg.modle.bean.safe;

public class AddExamBean{

	public String eachScore;
	public String enterName;
	public String enterNo;
	public int examType;
	public String examiner;
	public int examinerId;
	public int govId;
	public String industry;
	public String industrySub;
	public String officer;
	public String officerPhone;
	public String passScore;
	public String quesCount;
	public String totalCount;
	public String totalScore;
	public int wgEnterId;

}
