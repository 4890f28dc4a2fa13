/*
 * Holds one record's accept and take names, signs and phone, its ids and creation time, plus a
 * list of ThslDeliverItem entries that each hold a deliverId and an itemId.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class RubbishDeliverBean {

    public String acceptSign;
    public String acceptUserName;
    public String acceptUserPhone;
    public String createTime;
    public int enterpriseId;
    public int id;
    public String takeSign;
    public int takeUserId;
    public String takeUserName;
    /**
     * Null until assigned, so check it before iterating.
     */
    public List<ThslDeliverItem> thslDeliverItemList;

    public static class ThslDeliverItem {

        public int deliverId;
        public int id;
        public int itemId;
    }
}
