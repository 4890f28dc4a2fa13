/*
 * Response whose object is a list of XjMissionsRecord.XjListBean items.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class UserXjRecord {

    public int code;

    public String message;

    public List<XjMissionsRecord.XjListBean> object;


}
