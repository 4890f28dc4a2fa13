/*
 * Models a status reply whose payload is a flat list of entries. Each entry has int enterId, state
 * and id and text bname, idno and sysType. There is no paging data; the list is null until set,
 * and getObject returns it by reference, not as a copy.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class VoiceBroadcastListBean {
    /**
     * object : [{"enterId":1,"state":1,"bname":"adahello","idno":"wg20230406000001","id":3,"sysType":"1"}]
     * code : 200
     * message : string
     */

    public int code;
    public String message;
    /**
     * Public and also behind getters and setters, so the fields can be read or replaced either
     * way.
     */
    public List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * One list entry; sysType is text while state and enterId are ints, so checks on sysType must
     * be string comparisons such as "1".equals(sysType).
     */
    public static class ObjectBean {
        /**
         * enterId : 1
         * state : 1
         * bname : adahello
         * idno : wg20230406000001
         * id : 3
         * sysType : 1
         */

        private int enterId;
        private int state;
        private String bname;
        private String idno;
        private int id;
        private String sysType;

        public int getEnterId() {
            return enterId;
        }

        public int getState() {
            return state;
        }

        public String getBname() {
            return bname;
        }

        public String getIdno() {
            return idno;
        }

        public int getId() {
            return id;
        }

        public String getSysType() {
            return sysType;
        }

        public void setEnterId(int enterId) {
            this.enterId = enterId;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setBname(String bname) {
            this.bname = bname;
        }

        public void setIdno(String idno) {
            this.idno = idno;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSysType(String sysType) {
            this.sysType = sysType;
        }
    }
}
