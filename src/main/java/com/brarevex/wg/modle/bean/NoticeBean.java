/*
 * Public-field holder. id is a nullable Integer, while the other numeric fields are ints that
 * default to 0.
 */
package com.brarevex.wg.modle.bean;

public class NoticeBean {
    public Integer id;
    public String content;
    public String title;
    public String startDate;
    public String endDate;
    public String createDate;
    public String userId;
    public String userPhone;
    public int dealType;
    public int enterpriseId;
    public int isClose;
    public int canDeal;
}
