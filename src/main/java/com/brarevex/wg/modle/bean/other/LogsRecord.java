/*
 * Holds a code, a message and a list of event rows with ids, the related user's id and name, event
 * type, content, date and a hiddenId.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class LogsRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public int id;
        public int relatedUserId;
        public String relatedUserName;
        public String eventType;
        public String eventContent;
        public String eventDate;
        public int hiddenId;
    }
}
