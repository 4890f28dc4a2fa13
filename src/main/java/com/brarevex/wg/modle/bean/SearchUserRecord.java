/*
 * Holds a status code, a message and a list of SearchUserBarbarismRecord.ListBean entries.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class SearchUserRecord {
    public int code;
    public String message;
    public List<SearchUserBarbarismRecord.ListBean> object;
}
