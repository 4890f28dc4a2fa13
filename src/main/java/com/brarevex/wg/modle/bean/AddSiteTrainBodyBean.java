/*
 * Request body for adding an on-site training entry, carrying six text fields.
 */
package com.brarevex.wg.modle.bean;

public class AddSiteTrainBodyBean {
    /**
     * Fills all six fields in the given order. The hour count is kept as a string, and no argument
     * is checked for null or empty.
     */
    public AddSiteTrainBodyBean(String enterpriseId, String title, String content, String stuHour, String teacherId, String teacherName) {
        this.enterpriseId = enterpriseId;
        this.title = title;
        this.content = content;
        this.stuHour = stuHour;
        this.teacherId = teacherId;
        this.teacherName = teacherName;
    }

    public String enterpriseId;
    public String title;
    public String content;
    public String stuHour;
    public String teacherId;
    public String teacherName;
}
