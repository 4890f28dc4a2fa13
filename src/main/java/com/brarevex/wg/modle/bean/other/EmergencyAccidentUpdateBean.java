package com.brarevex.wg.modle.bean.other;

/**
 * 应急事故-更新
 */
public class EmergencyAccidentUpdateBean {

    /**
     * id
     */
    public int id;

    /**
     * 操作阶段
     */
    public int state;

    /**
     * 小队id
     */
    public int mid;

    /**
     * 队长id
     */
    public int pid;
}
