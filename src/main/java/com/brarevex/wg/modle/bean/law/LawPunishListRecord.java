/*
 * Holds a list of punishment rows: code, message and object, whose ObjectBean wraps ListBean
 * entries reached through getObject().getList(). Nothing here sets defaults, so either level can
 * be null.
 */
package com.brarevex.wg.modle.bean.law;

import java.util.List;

public class LawPunishListRecord {
    public int code;
    public String message;
    public ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A row summarises one case: the party, the id number, the description, time and place of
         * the act, and the punishment type and amount, all as Strings.
         */
        public static class ListBean {
            private String name;
            private String partyType;
            private String idNo;
            private String itemDesc;
            private String crimeTime;
            private String crimeAddr;
            private String punishType;
            /**
             * punishAmount stays text, so a caller that sums or compares amounts has to parse it
             * and handle null.
             */
            private String punishAmount;
            /**
             * id is a primitive int and reads 0 when absent.
             */
            private int id;

            public String getName() {
                return name;
            }

            public String getPartyType() {
                return partyType;
            }

            public String getIdNo() {
                return idNo;
            }

            public String getItemDesc() {
                return itemDesc;
            }

            public String getCrimeTime() {
                return crimeTime;
            }

            public String getCrimeAddr() {
                return crimeAddr;
            }

            public String getPunishType() {
                return punishType;
            }

            public String getPunishAmount() {
                return punishAmount;
            }

            public int getId() {
                return id;
            }
        }
    }
}
