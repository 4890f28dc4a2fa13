package com.brarevex.wg.modle.bean;

/**
 * Plain holder. Every field, including the end time, is a string.
 */
public class Danger {

    public String type1LM;//类目名称
    public String type2RiskBig;//危险源描述
    public String type3RiskSmall;//风险描述
    public String type4EndTime;//末次到岗时间
    public String type5UserNmaeId;//末次值岗人
    public String type6Situation;//到岗情况
}
