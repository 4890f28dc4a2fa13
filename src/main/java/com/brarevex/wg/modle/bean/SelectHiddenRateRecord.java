/*
 * Holds a status code, a message and an object of integer counts and rates.
 */
package com.brarevex.wg.modle.bean;

public class SelectHiddenRateRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        /**
         * Only this count is a boxed Integer, so it can be null, while the int fields read 0 when
         * unset.
         */
        public Integer noNumberOfRectification;
        public int numberOfEnterpriseRisks;
        public int numberOfRectification;
        public int numberOfRectificationAnShi;
        public int numberOfRectificationChaoShi;
        public int rectificationRate;
        public int rectificationRateAnShi;
        public int rectificationRateChaoShi;
    }
}
