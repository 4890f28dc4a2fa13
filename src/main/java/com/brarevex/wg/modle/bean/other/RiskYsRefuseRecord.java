/*
 * Refusal reply with code and message; its ObjectBean has no fields, so object exposes no data.
 */
package com.brarevex.wg.modle.bean.other;

/**
 * 风险管控-查询风险点验收拒绝信息
 */

public class RiskYsRefuseRecord {


    /**
     * code : 1
     * message : 成功
     * object : {}
     */

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
    }
}
