/*
 * Holds a code, a message and one ObjectBean. appType, forceUpdate, id and version are ints, and
 * path, the two dates and updateContent are Strings.
 */
package com.brarevex.wg.modle.bean;

public class LatestVersionRecord {

    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {

        public int appType;
        public int forceUpdate;
        public int id;
        public String path;
        public String releaseDate;
        public String updateContent;
        public String updateDate;
        public int version;
    }
}
