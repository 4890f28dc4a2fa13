/*
 * Pairs an int type tag with an untyped object payload, so consumers decide how to treat object by
 * comparing type against the constants 8 to 15.
 */
package com.brarevex.wg.modle.bean;

public class MissionItem {

    public int type;
    public Object object;

    /**
     * 现场巡检
     */
    public static final int TYPE_MISSION_XJ = 8;
    /**
     * 整改复查
     */
    public static final int TYPE_MISSION_ZG = 9;
    /**
     * 隐患验收
     */
    public static final int TYPE_MISSION_YS = 10;
    /**
     * 警示教育
     */
    public static final int TYPE_MISSION_JS = 11;
    /**
     * 任务脚
     */
    public static final int TYPE_MISSION_FOOTER = 12;
    /**
     * 无数据
     */
    public static final int TYPE_MISSION_HOLDER_NO_DATA = 13;
    /**
     * 错误
     */
    public static final int TYPE_MISSION_HOLDER_ERROR = 14;
    public static final int TYPE_MISSION_XJ_RISK = 15;

    /**
     * Stores both values as given; type is not checked against the constants and object may be
     * null.
     */
    public MissionItem(int type, Object object) {
        this.type = type;
        this.object = object;
    }
}
