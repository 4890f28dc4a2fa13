/*
 * Response shape with private code, message and object read through getters; the object wraps a
 * list of rows, each with an employee name, serial number, validity end and id.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class SpecialOpeRecord {
    private int code;
    private String message;
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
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
            private String employeeName;
            private String serialNumber;
            /**
             * Kept as the raw string; no date parsing or comparison happens in this class.
             */
            private String validityDateEnd;
            /**
             * Primitive int, so a missing id reads 0, which cannot be told apart from a real 0.
             */
            private int id;

            public String getEmployeeName() {
                return employeeName;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public String getValidityDateEnd() {
                return validityDateEnd;
            }

            public int getId() {
                return id;
            }
        }
    }
}
