/*
 * Holds a code, a message and one release entry: path, dates, update text, int version, app type
 * and a forceUpdate flag stored as int.
 */
package com.brarevex.wg.modle.bean.other;

public class LatestVersionRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int id;
        public String path;
        public String releaseDate;
        public String updateContent;
        public int version;
        public String updateDate;
        public int appType;
        public int forceUpdate;
    }
}
