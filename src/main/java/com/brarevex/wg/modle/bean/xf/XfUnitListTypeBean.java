/*
 * Bundles a nullable companyTypeId, an int state and an areaCode; the constructor sets all three,
 * but the public fields stay writable afterward.
 */
package com.brarevex.wg.modle.bean.xf;

public class XfUnitListTypeBean {
    public Integer companyTypeId;
    public int state;
    public String areaCode;

    public XfUnitListTypeBean(Integer companyTypeId, int state, String areaCode) {
        this.companyTypeId = companyTypeId;
        this.state = state;
        this.areaCode = areaCode;
    }
}
