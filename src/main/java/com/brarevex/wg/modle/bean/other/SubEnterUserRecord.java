/*
 * Response with a code, a message and a list reusing MembersRecord.ObjectBean.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class SubEnterUserRecord {
    public int code;
    public String message;
    public List<MembersRecord.ObjectBean> object;
}
