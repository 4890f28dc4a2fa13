/*
 * Holds the fields of a work-permit form: applicant, times, place, grade, process stage, chosen
 * rules in tZyOpers, approvers in tZyApprove, plus groups of optional fields for other job types.
 * Every field is public and unchecked. Each constructor fills only a subset, and every field it
 * skips keeps its default: null for strings and lists, 0 for ints.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FireParamBean {


    /**
     * id : 1
     * startTime : 开始时间
     * endTime : 结束时间
     * place : 作业地址
     * way : 作业方式
     * applyTime :  申请时间
     * applySign :  申请人签名
     * applyUserName : 申请人名字
     * applyUserId : 申请人id
     * process : 流程状态 1 申请中 2 现场确认 3 部门主任 4 分管领导 5 安全核准 6 主要领导 7 完毕
     * num : 单号
     * enterpriseId : 1 企业id
     * types ： 1 动火作业  2 动土作业 3 盲板抽堵作业
     * content : 动火作业内容
     * validTime : 2
     * grade : 等级 1 ，2， 3
     * tZyOpers : [{"id":"根据id，选择规定", "name": "规定"}, {"id":"根据id，选择规定", "name": "规定"},{"id":"根据id，选择规定", "name": "规定"}...]
     * tZyApprove : [{"rank":1, "userId":"选择的id", "userName":"某某某"},..., {"rank":4, "userId":"选择的id", "userName":"某某某"},..., {"rank":7, "userId":"选择的id", "userName":"某某某"}]
     * siteId : 作业的现场id
     * siteMonitoring ：现场气体监测结果 （检测数据） 剩余不得为空 其它均为空
     * projectCounterpart ：项目的联系人 和联系电话
     * riskAssessment : 风险辩识描述附件
     */

    public String id;
    public String startTime;
    public String endTime;
    public String place;
    public String way;
    public String applyTime;
    public String applySign;
    public String applyUserName;
    public int applyUserId;
    public int process;
    public String num;
    public int enterpriseId;
    public int types;
    public String content;
    public int validTime;
    public int grade;
    public String siteId;
    public String siteMonitoring;
    public String projectCounterpart;
    public String riskAssessment;
    /**
     * The element types are the list items of two response classes, so entries picked from those
     * responses can be placed here directly; both lists are held by reference.
     */
    public List<SpecialOperatingVosRecord.ListBean> tZyOpers;
    public List<SearchUserBarbarismRecord.ListBean> tZyApprove;

    public String spec;
    public String devicePipeName;
    public String tool;
    public String dangerIdent;
    public String mediumName;
    public String height;
    public String pressure;
    public String temperature;
    public String otherZyApplyName;
    public String copyInformation;
    public String jobType;
    /**
     * A single task and a list of tasks are kept side by side, and either can be null
     * independently of the other.
     */
    public UpLoadParamBean tZyInspectTask; //临时任务
    public String jobAnalyze;
    public String jobAnalyzeStandard;
    public List<JobTicketDetailBean> tZyInspectTasks;  //临时任务

    //盲板
    public String devicePower;
    public String liftingWeightMass;
    public String estimateEndTime;
    public String endTimeFact;
    public String startTimeFact;
    public String originalMediaName;
    public String blindPlateMate;
    public String trainPhoto;
    public String voltage;
    public String powerPoint;
    public String trainSign;

    //代签 打卡
    public String jobUserName;
    /**
     * status and timeState are ints, so when unset they read 0, which cannot be told apart from an
     * explicit 0.
     */
    public int status;
    public String stuSign;
    public int timeState;

    //zydept
    public String zyDeptUserMessage;
    public String zyDeptUserName;
    public String zyDeptUserSign;
    public String zyDeptRela;
    public String zyDept;

    //projectTeam 项目小组人员 + 设备管道
    public String affiliatedUnit;
    public String numbers;

    public String picture;


    public String reason;


    /**
     * Fills only id and the two lists, leaving everything else at its default. For example, types
     * stays 0, which is none of the 1–3 codes in the sample.
     */
    public FireParamBean(String id, List<SpecialOperatingVosRecord.ListBean> tZyOpers, List<SearchUserBarbarismRecord.ListBean> tZyApprove) {
        this.id = id;
        this.tZyOpers = tZyOpers;
        this.tZyApprove = tZyApprove;
    }

    /**
     * Takes 21 arguments by position, with several adjacent ones of the same type, such as
     * startTime and endTime or place, way and content. Swapped arguments therefore still compile.
     * The two lists are stored by reference.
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

    /**
     * Leaves every field at its default, so callers fill the form by assigning the public fields
     * afterwards.
     */
    public FireParamBean() {
    }
}
