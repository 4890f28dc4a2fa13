/*
 * Wraps a code and message around an object of three int counts: acceptanceFailure, unAcceptance
 * and unRectification.
 */
package com.brarevex.wg.modle.bean;

public class EnterpriseHiddenCountRecord {
    /**
     * code : 0
     * message : d
     * object : {"acceptanceFailure":0,"unAcceptance":0,"unRectification":0}
     */

    public int code;
    public String message;
    /**
     * Null until assigned; inside it, any count never set reads 0.
     */
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * acceptanceFailure : 0
         * unAcceptance : 0
         * unRectification : 0
         */

        public int acceptanceFailure;
        public int unAcceptance;
        public int unRectification;
    }
}
