/*
 * Six text values for one hazard entry, numbered type1 to type6 in their field names.
 */
package com.brarevex.wg.modle.bean.other;

public class Danger {
    public String type1LM;
    public String type2RiskBig;
    public String type3RiskSmall;
    public String type4EndTime;
    public String type5UserNmaeId;
    public String type6Situation;
}
