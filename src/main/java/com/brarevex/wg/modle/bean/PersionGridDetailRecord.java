/*
 * Response wrapper with code and message whose object is a list of XjMissionsRecord.XjListBean
 * entries.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class PersionGridDetailRecord {


    /**
     * code : 0
     * message : 执行成功！
     */

    public int code;
    public String message;
    public List<XjMissionsRecord.XjListBean> object;
}
