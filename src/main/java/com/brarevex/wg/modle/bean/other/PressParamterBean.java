/*
 * Public-field holder of seven values. reminderId is the only int, and the rest are Strings.
 */
package com.brarevex.wg.modle.bean.other;

public class PressParamterBean {
    public String enterpriseId;
    public int reminderId;
    public String remindContent;
    public String remindTime;
    public String remindPerson;
    public String remindType;
    public String reminder;
}
