/*
 * Attendance entry with leave type, reason and time range, plus grade, director, enterprise and
 * student ids. All fields are plain public values with no checks.
 */
package com.brarevex.wg.modle.bean;

public class AttendanceAddBean {

    public int id;
    public String name;
    public String createTime;
    public String callback;
    public String type;
    public String startTime;
    public String endTime;
    public String leaveType;
    public String leaveReason;
    public int grade;
    public int directorId;
    public String directorName;
    public int enterpriseId;
    public int orders;
    public int status;
    public int stuId;
    public String happenTime;


}
