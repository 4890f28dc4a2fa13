/*
 * Detail response whose object is one full XfRescueAddBean, read through getObject, with public
 * code and message.
 */
package com.brarevex.wg.modle.bean.xf;

public class XfRescueDetailBean {
    public int code;
    public String message;
    private XfRescueAddBean object;

    public XfRescueAddBean getObject() {
        return object;
    }
}
