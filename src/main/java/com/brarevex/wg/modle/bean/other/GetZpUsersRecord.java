/*
 * Holds a response whose payload list reuses SearchUserBarbarismRecord.ListBean entries.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class GetZpUsersRecord {

    public int code;
    public String message;
    public List<SearchUserBarbarismRecord.ListBean> object;

}
