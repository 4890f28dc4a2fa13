/*
 * Response with a message and an object holding two nullable Integer ids, read through getters.
 */
package com.brarevex.wg.modle.bean.xf;

public class XfOperateBean {
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        /**
         * Boxed Integers, so a missing id stays null and is not confused with 0; unboxing a null
         * one throws NullPointerException.
         */
        private Integer badCommentId;
        private Integer supportCommentId;

        public Integer getBadCommentId() {
            return badCommentId;
        }

        public Integer getSupportCommentId() {
            return supportCommentId;
        }
    }
}
