/*
 * Holds six public string fields, all set by the only constructor, which takes them in declaration
 * order. No value is checked, so nulls pass straight through.
 */
package com.brarevex.wg.modle.bean.other;

public class AddSiteTrainBodyBean {


    public String enterpriseId;
    public String title;
    public String content;
    public String stuHour;
    public String teacherId;
    public String teacherName;

    public AddSiteTrainBodyBean(String enterpriseId, String title, String content, String stuHour, String teacherId, String teacherName) {
        this.enterpriseId = enterpriseId;
        this.title = title;
        this.content = content;
        this.stuHour = stuHour;
        this.teacherId = teacherId;
        this.teacherName = teacherName;
    }
}
