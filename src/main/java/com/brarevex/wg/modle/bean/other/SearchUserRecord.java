/*
 * A user-search reply whose list reuses SearchUserBarbarismRecord.ListBean, so its entries sort
 * and parcel the same way.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * 为了部门切换成选择人员切换，多出来的接口
 * 搜索用户	vmmateinfo/searchUserList2.do
 */

public class SearchUserRecord {

    /**
     * code : 1
     * message : 成功
     */

    public int code;
    public String message;
    public List<SearchUserBarbarismRecord.ListBean> object;

}
