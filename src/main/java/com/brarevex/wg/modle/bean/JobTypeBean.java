/*
 * Holds two String values, acreage and depth, with no parsing or checks.
 */
package com.brarevex.wg.modle.bean;

public class JobTypeBean {

    public String acreage;
    public String depth;

}
