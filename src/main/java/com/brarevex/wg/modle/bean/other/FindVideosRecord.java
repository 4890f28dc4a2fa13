/*
 * Maps a coded response listing video channels. Each entry names a device and channel and holds
 * plain and HD stream addresses in both http and rtmp form, any of which may be null, as the
 * sample shows for the rtmp pair.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindVideosRecord {

    /**
     * code : 0
     * message : success
     */

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {
        /**
         * id : 58
         * videoName : 99枪机
         * deviceChannel : 1
         * deviceId : 12
         * enterpriseId : 837
         * rtmp : null
         * rtmpHd : null
         */

        public int id;
        public String videoName;
        public String deviceChannel;
        public String deviceId;
        public int enterpriseId;
        public String http;
        public String rtmp;
        public String httpHd;
        public String rtmpHd;
    }
}
