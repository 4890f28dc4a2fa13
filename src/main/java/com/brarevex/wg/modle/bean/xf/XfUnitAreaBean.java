/*
 * Holds a response giving two area levels, 4 and 5, each as a code and a name.
 */
package com.brarevex.wg.modle.bean.xf;

public class XfUnitAreaBean {
    public int code;
    public ObjectBean object;

    public static class ObjectBean {
        private AreaBean areaLevel4;
        private AreaBean areaLevel5;

        public AreaBean getAreaLevel4() {
            return areaLevel4;
        }

        public AreaBean getAreaLevel5() {
            return areaLevel5;
        }

        /**
         * Either level can be null when the response omits it.
         */
        public static class AreaBean {
            private String areaCode;
            private String areaName;

            public String getAreaCode() {
                return areaCode;
            }

            public String getAreaName() {
                return areaName;
            }
        }
    }
}
