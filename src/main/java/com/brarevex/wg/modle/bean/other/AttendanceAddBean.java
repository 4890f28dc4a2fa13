/*
 * Carries one attendance or leave entry: student and director ids, leave reason and type, grade,
 * status and enterprise, with every time kept as plain text rather than a parsed date.
 */
package com.brarevex.wg.modle.bean.other;

public class AttendanceAddBean {

    public int id;
    public int stuId;
    public String startTime;
    public String endTime;
    public String type;
    public String leaveReason;
    public String leaveType;
    public String happenTime;
    public int directorId;
    public String createTime;
    public int orders;
    public int status;
    public int grade;
    public int enterpriseId;
    public String name;
    public String directorName;
    public String callback;
}
