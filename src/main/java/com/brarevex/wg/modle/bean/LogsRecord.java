/*
 * Holds a reply listing event entries, each tied to a hiddenId and to a related user by id and
 * name, beside code and message.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class LogsRecord {
    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {
        public int id;
        public int hiddenId;
        public String eventType;
        public String eventContent;
        public String eventDate;
        public int relatedUserId;
        public String relatedUserName;
    }
}
