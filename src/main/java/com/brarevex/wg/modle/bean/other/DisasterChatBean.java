/*
 * Holds a status code, a message text and a list of ObjectBean records, each record being a flat
 * set of int ids and codes plus four text fields. ObjectBean implements Parcelable so records can
 * be passed between Android components in an Intent or Bundle. writeToParcel emits the twelve
 * fields in a fixed order, and CREATOR rebuilds a record through the Parcel constructor, which
 * must read them back in exactly that order. The outer class is not Parcelable, so only single
 * records or lists of them can travel that way.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DisasterChatBean {

    public int code;
    public String message;
    /**
     * May be null when nothing was assigned, and the getter hands back this same list rather than
     * a copy, so callers should null-check before iterating.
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

    public static class ObjectBean implements Parcelable {

        private String content;
        private String createTime;
        private int disaId;
        private int dtype;
        private int enterId;
        private int gridLevel;
        private int id;
        private int msgType;
        private String orgName;
        private int source;
        private int userId;
        private String userName;


        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument one, so this is
         * what creates an empty record: every int field starts at 0 and every String at null.
         */
        public ObjectBean() {
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDisaId() {
            return disaId;
        }

        public int getDtype() {
            return dtype;
        }

        public int getEnterId() {
            return enterId;
        }

        public int getGridLevel() {
            return gridLevel;
        }

        public int getId() {
            return id;
        }

        public int getMsgType() {
            return msgType;
        }

        public String getOrgName() {
            return orgName;
        }

        public int getSource() {
            return source;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDisaId(int disaId) {
            this.disaId = disaId;
        }

        public void setDtype(int dtype) {
            this.dtype = dtype;
        }

        public void setEnterId(int enterId) {
            this.enterId = enterId;
        }

        public void setGridLevel(int gridLevel) {
            this.gridLevel = gridLevel;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order of these writes is the whole format, since a Parcel carries no field names:
         * two Strings, six ints, one String, two ints, one String, twelve values in all. Adding,
         * removing or reordering a write without the same change in the Parcel constructor shifts
         * every later read onto the wrong value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString gives null back, so unset String fields
            // survive the round trip as null.
            dest.writeString(this.content);
            dest.writeString(this.createTime);
            dest.writeInt(this.disaId);
            dest.writeInt(this.dtype);
            dest.writeInt(this.enterId);
            dest.writeInt(this.gridLevel);
            dest.writeInt(this.id);
            dest.writeInt(this.msgType);
            dest.writeString(this.orgName);
            dest.writeInt(this.source);
            dest.writeInt(this.userId);
            dest.writeString(this.userName);
        }

        /**
         * Must consume exactly the sequence writeToParcel produced. For example, swapping the
         * reads of disaId and dtype would silently exchange their values, and reading orgName with
         * readInt would misalign every field after it.
         */
        protected ObjectBean(Parcel in) {
            this.content = in.readString();
            this.createTime = in.readString();
            this.disaId = in.readInt();
            this.dtype = in.readInt();
            this.enterId = in.readInt();
            this.gridLevel = in.readInt();
            this.id = in.readInt();
            this.msgType = in.readInt();
            this.orgName = in.readString();
            this.source = in.readInt();
            this.userId = in.readInt();
            this.userName = in.readString();
        }

        /**
         * Android finds this static field by its name when unparcelling the type; createFromParcel
         * simply delegates to the protected constructor above.
         */
        public static final Creator<ObjectBean> CREATOR = new Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel source) {
                return new ObjectBean(source);
            }

            @Override
            public ObjectBean[] newArray(int size) {
                // The returned array holds only nulls until the caller fills its slots.
                return new ObjectBean[size];
            }
        };
    }
}
