/*
 * Pairs an int view type with an untyped payload; the constants give the type codes, which run
 * from 8 to 15 with TYPE_MISSION_XJ_RISK at 15.
 */
package com.brarevex.wg.modle.bean.other;

public class MissionItem {

    /**
     * error layout
     */
    public static final int TYPE_MISSION_HOLDER_ERROR = 14;

    /**
     * no data layout
     */
    public static final int TYPE_MISSION_HOLDER_NO_DATA = 13;

    /**
     * mission footer
     */
    public static final int TYPE_MISSION_FOOTER = 12;

    /**
     * js
     */
    public static final int TYPE_MISSION_JS = 11;

    /**
     * ys
     */
    public static final int TYPE_MISSION_YS = 10;

    /**
     * zg
     */
    public static final int TYPE_MISSION_ZG = 9;

    /**
     * xj
     */
    public static final int TYPE_MISSION_XJ = 8;

    /**
     * xjRisk
     */
    public static final int TYPE_MISSION_XJ_RISK = 15;

    public int type;
    /**
     * Declared as Object, so readers cast it by type; the constructor checks neither value.
     */
    public Object object;

    public MissionItem(int type, Object object) {
        this.type = type;
        this.object = object;
    }
}
