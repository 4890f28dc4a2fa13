/*
 * Reply with code and an object listing entries of missionTheme and a String id. No message is
 * kept, and the private fields have getters only, so values arrive only by reflection.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class MissionThemeRecord {
    private int code;
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String missionTheme;
            private String id;

            public String getMissionTheme() {
                return missionTheme;
            }

            public String getId() {
                return id;
            }
        }
    }
}
