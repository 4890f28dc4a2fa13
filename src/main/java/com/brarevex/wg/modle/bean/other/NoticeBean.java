/*
 * Public fields only, no behavior; id is an Integer, so it may be null, unlike the int fields that
 * default to 0.
 */
package com.brarevex.wg.modle.bean.other;

public class NoticeBean {

    public String userPhone;
    public String title;
    public String content;
    public String createDate;
    public int dealType;
    public int isClose;
    public String endDate;
    public String startDate;
    public int canDeal;
    public String userId;
    public Integer id;
    public int enterpriseId;
}
