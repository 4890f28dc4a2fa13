/*
 * Reply whose list reuses HandoverRecord.ObjectBean, so its entries take that type's shape. size
 * is an int kept beside the list, and nothing here checks it against the list's length.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindHandoverRecord {
    private int code;
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private int size;
        private List<HandoverRecord.ObjectBean> list;

        public int getSize() {
            return size;
        }

        public List<HandoverRecord.ObjectBean> getList() {
            return list;
        }
    }
}
