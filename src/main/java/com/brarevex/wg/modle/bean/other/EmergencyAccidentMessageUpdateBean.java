package com.brarevex.wg.modle.bean.other;

/**
 * 应急事故消息-更新
 */
public class EmergencyAccidentMessageUpdateBean {

    /**
     * id
     */
    public int id;

    /**
     * 状态
     */
    public int state;
}
