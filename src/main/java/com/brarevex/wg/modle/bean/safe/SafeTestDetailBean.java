/*
 * Response whose object is a single SafeTestListBean row rather than a page of them.
 */
package com.brarevex.wg.modle.bean.safe;

public class SafeTestDetailBean {
    public int code;
    public SafeTestListBean.ObjectBean.ListBean object;
    public String message;
}
