/*
 * Holds a response listing organs of the next area level, each as a name and a code.
 */
package com.brarevex.wg.modle.bean.xf;

import java.util.List;

public class XfUnitNextAreaBean {
    public int code;
    public List<ObjectBean> object;
    public String message;

    public static class ObjectBean {
        private String organName;
        private String organCode;

        public String getOrganName() {
            return organName;
        }

        public String getOrganCode() {
            return organCode;
        }
    }
}
