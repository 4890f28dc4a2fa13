/*
 * Reply with code and an object listing entries that carry only an int id and a pname. A missing
 * id reads as 0 and a missing pname as null.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class GridPlanDetail {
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
            private int id;
            private String pname;

            public int getId() {
                return id;
            }

            public String getPname() {
                return pname;
            }
        }
    }
}
