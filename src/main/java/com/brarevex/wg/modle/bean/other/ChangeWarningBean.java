/*
 * Same shape as ChangeResponseBean, but with a warning grade in place of the response grade.
 */
package com.brarevex.wg.modle.bean.other;

public class ChangeWarningBean {
    public int enterId;
    public int recdId;
    public int warnGrade;
    public String descs;
    public int userId;
}
