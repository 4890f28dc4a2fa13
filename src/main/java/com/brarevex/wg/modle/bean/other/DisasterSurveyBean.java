/*
 * Holds a reply made of a numeric code, a message and an object wrapping a list of survey entries.
 * Each entry carries a name, a disaster type, town and village contacts, a qyName, a video flag
 * and an id. The outer fields are public. The nested fields are private with getters and no
 * setters or constructors, so their values can only arrive by reflection, as a JSON mapper fills
 * them.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class DisasterSurveyBean {
    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String disasterType;
            private String townRespName;
            private String townRespPhone;
            private String villageRespName;
            private String villageRespPhone;
            private String qyName;
            /**
             * isHasVideo is an int rather than a boolean, and it reads as 0 when the reply leaves
             * it out.
             */
            private int isHasVideo;
            private int id;

            public String getName() {
                return name;
            }

            public String getDisasterType() {
                return disasterType;
            }

            public String getTownRespName() {
                return townRespName;
            }

            public String getTownRespPhone() {
                return townRespPhone;
            }

            public String getVillageRespName() {
                return villageRespName;
            }

            public String getVillageRespPhone() {
                return villageRespPhone;
            }

            public String getQyName() {
                return qyName;
            }

            public int getIsHasVideo() {
                return isHasVideo;
            }

            public int getId() {
                return id;
            }
        }
    }
}
