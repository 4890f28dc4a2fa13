/*
 * Response with a code, a message and an object that holds one content string rather than a list.
 */
package com.brarevex.wg.modle.bean.other;

public class ZyPoliciesRecord {
    private int code;
    private ObjectBean object;
    private String message;

    public int getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public String getMessage() {
        return message;
    }

    public static class ObjectBean {
        /**
         * The single field of the object; there is no list here.
         */
        private String content;

        public String getContent() {
            return content;
        }
    }
}
