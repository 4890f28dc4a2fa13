/*
 * Carries the inputs for creating a video chat: title, type, cycle settings, start and end times,
 * leader, template people, speaker, address and enterprise id.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class VideoChatCreateBean {

    /**
     * Copies each argument straight into its field with no checks; ids are strings here, and
     * templatePeople keeps the caller's list reference, so later changes to that list show up in
     * this bean.
     */
    public VideoChatCreateBean(String title, String type, String cycle, String cycleTime, String startTime,
                               String endTime, String leaderId, String leaderName, List<SubEnterpriseRecord.People> templatePeople,
                               String speakerName, String address, String enterpriseId) {
        this.title = title;
        this.type = type;
        this.cycle = cycle;
        this.cycleTime = cycleTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.leaderId = leaderId;
        this.leaderName = leaderName;
        this.templatePeople = templatePeople;
        this.speakerName = speakerName;
        this.address = address;
        this.enterpriseId = enterpriseId;
    }

    public String title;                  //标题
    public String type;                  //类型
    public String cycle;                  //周期
    public String cycleTime;                  //周期时间
    public String startTime;                  //开始时间
    public String endTime;                  //结束时间
    public String leaderId;                 //参会人id
    public String leaderName;                  //参会人
    public List<SubEnterpriseRecord.People> templatePeople;               //模板用户
    public String speakerName;                  //汇报人(选填)
    public String address;                  //地点(选填)
    public String enterpriseId;                  //企业ID
}
