/*
 * Result wrapper whose object list reuses MembersRecord.ObjectBean rows.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class SubEnterUserRecord {

    public int code;
    public String message;
    public List<MembersRecord.ObjectBean> object;
}
