/*
 * Holds a result made of an int code, a message and a list of ObjectBean entries, each carrying
 * channel and device ids, an id, a creation time, a usage flag, x and y positions, a remark, a
 * video URL and a name. Every getter returns its field as stored and every setter overwrites it.
 * Because the three outer fields are also public, callers can read or replace them directly and
 * bypass the accessors.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class DisasterVideoBean {

    public int code;
    public String message;
    /**
     * Null until assigned; getObject hands back this same list reference, so changes made to the
     * returned list are visible through this bean.
     */
    public List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * Unlike the outer class, the entry fields are private, so they are reached only through the
     * accessors below.
     */
    public static class ObjectBean {

        private String channelId;
        private String createTime;
        private String deviceId;
        private int id;
        /**
         * A plain int that defaults to 0 when never set; nothing in this class limits which values
         * it may hold.
         */
        private int isUse;
        /**
         * posX, posY and remark are typed Object and keep whatever value was stored with no
         * conversion. A caller must test the runtime type before casting them.
         */
        private Object posX;
        private Object posY;
        private Object remark;
        private String videoUrl;
        private String vname;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsUse() {
            return isUse;
        }

        public void setIsUse(int isUse) {
            this.isUse = isUse;
        }

        public Object getPosX() {
            return posX;
        }

        public void setPosX(Object posX) {
            this.posX = posX;
        }

        public Object getPosY() {
            return posY;
        }

        public void setPosY(Object posY) {
            this.posY = posY;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVname() {
            return vname;
        }

        public void setVname(String vname) {
            this.vname = vname;
        }
    }
}
