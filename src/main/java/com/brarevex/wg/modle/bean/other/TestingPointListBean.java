/*
 * Response with public code, message and object; the object wraps a list of rows that pair a name
 * with an int id.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class TestingPointListBean {
    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A row has only name and id; an id that was never filled reads 0.
         */
        public static class ListBean {
            private String name;
            private int id;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }
        }
    }
}
