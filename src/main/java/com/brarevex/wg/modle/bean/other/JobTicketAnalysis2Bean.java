package com.brarevex.wg.modle.bean.other;

public class JobTicketAnalysis2Bean {

    public String gas;//气体
    public String userName;//分析人姓名
    /**
     * oxygen is a String, so the value is kept as text.
     */
    public String oxygen;//氧含量
    public String position;//location
    public String time;//时间
    public String media;//介质
}
