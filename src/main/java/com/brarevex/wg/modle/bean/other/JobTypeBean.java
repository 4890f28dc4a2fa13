/*
 * Holds an area and a depth, both as Strings with no numeric check.
 */
package com.brarevex.wg.modle.bean.other;

public class JobTypeBean {

    /**
     *  面积
     */
    public String acreage;

    /**
     * 深度
     */
    public String depth;
}
