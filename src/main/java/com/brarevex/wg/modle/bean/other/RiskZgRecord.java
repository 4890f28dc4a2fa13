/*
 * Rectification-log reply of code and message; the empty ObjectBean leaves object without readable
 * content.
 */
package com.brarevex.wg.modle.bean.other;

/**
 * 风险管控模块-查看风险点信息的整改日志接口
 */

public class RiskZgRecord {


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
