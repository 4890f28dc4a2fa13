/*
 * Holds a result code, a message and a list of SearchUserBarbarismRecord.ListBean entries.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class GetZpUsersRecord {

    public int code;
    public String message;
    public List<SearchUserBarbarismRecord.ListBean> object;


}
