/*
 * Carries a response code, a message and a list of task entries, and lets the whole response
 * travel in a Parcel. Writing goes from outer to inner: writeToParcel puts code and message, then
 * hands the list to writeTypedList, which calls each ObjectBean's writeToParcel in turn. Reading
 * reverses this: CREATOR calls the Parcel constructor, which rebuilds the list through
 * ObjectBean.CREATOR. The outer and inner layouts are separate, so a change to either needs only
 * its own write and read methods kept in step.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Response wrapper that is also Parcelable. writeToParcel sends code, message and the task list,
 * and the Parcel constructor reads exactly those three. The only constructor takes a Parcel.
 */
public class TaskExecutionBean implements Parcelable {


    /**
     * These fields are public and also wrapped by accessors, so callers may change them either
     * way; the accessors add no checks.
     */
    public int code;
    public String message;
    public List<ObjectBean> object;

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in a later
     * writeToParcel.
     */
    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /**
     * Must read the same types in the same order writeToParcel writes them: an int, a string, then
     * a typed list.
     */
    protected TaskExecutionBean(Parcel in) {
        code = in.readInt();
        message = in.readString();
        object = in.createTypedArrayList(ObjectBean.CREATOR);
    }

    /**
     * Android finds this field by the name CREATOR through reflection when reading a
     * TaskExecutionBean from a Parcel or Intent extra, so it must stay public static final with
     * that name.
     */
    public static final Parcelable.Creator<TaskExecutionBean> CREATOR = new Parcelable.Creator<TaskExecutionBean>() {
        @Override
        public TaskExecutionBean createFromParcel(Parcel source) {
            return new TaskExecutionBean(source);
        }

        @Override
        public TaskExecutionBean[] newArray(int size) {
            // Returns an array of nulls of the given length for the caller to fill.
            return new TaskExecutionBean[size];
        }
    };

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 0 means nothing written needs the file-descriptor flag; no field holds one.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        // A null list is written as a length of -1, and the constructor's createTypedArrayList
        // turns that back into null, so null and empty lists stay distinct across the Parcel.
        dest.writeTypedList(this.object);
    }

    /**
     * One task entry with eighteen private fields. Its Parcel layout puts recdId, remark and
     * remark2 between photo and sign, which differs from the declaration order, so the two Parcel
     * methods rather than the fields define the layout. Only a protected Parcel constructor is
     * declared, so code outside this package and its subclasses builds entries through CREATOR.
     */
    public static class ObjectBean implements Parcelable {

        private String createTime;
        private int enterId;
        private String finishTime;
        private int id;
        private String noticeTime;
        private String photo;
        private String sign;
        private int state;
        private int tempId;
        private String tname;
        private int tuser;
        private String types;
        /**
         * userList is held as one String, not as a list type.
         */
        private String userList;
        private String userName;
        private String phone;
        private int recdId;
        private String remark;
        private String remark2;

        public String getCreateTime() {
            return createTime;
        }

        public int getEnterId() {
            return enterId;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public int getId() {
            return id;
        }

        public String getNoticeTime() {
            return noticeTime;
        }

        public String getPhoto() {
            return photo;
        }

        public String getSign() {
            return sign;
        }

        public int getState() {
            return state;
        }

        public int getTempId() {
            return tempId;
        }

        public String getTname() {
            return tname;
        }

        public int getTuser() {
            return tuser;
        }

        public String getTypes() {
            return types;
        }

        public String getUserList() {
            return userList;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEnterId(int enterId) {
            this.enterId = enterId;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNoticeTime(String noticeTime) {
            this.noticeTime = noticeTime;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTempId(int tempId) {
            this.tempId = tempId;
        }

        public void setTname(String tname) {
            this.tname = tname;
        }

        public void setTuser(int tuser) {
            this.tuser = tuser;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public void setUserList(String userList) {
            this.userList = userList;
        }

        /**
         * The accessors for userName, phone, recdId, remark and remark2 sit here, after the
         * others; all five fields are still in both Parcel methods.
         */
        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getRecdId() {
            return recdId;
        }

        public void setRecdId(int recdId) {
            this.recdId = recdId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark2() {
            return remark2;
        }

        public void setRemark2(String remark2) {
            this.remark2 = remark2;
        }

        /**
         * Returns 0 since no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order: createTime, enterId, finishTime, id, noticeTime, photo, recdId, remark, remark2,
         * sign, state, tempId, tname, tuser, types, userList, userName, phone. A new field must go at the same
         * position in the constructor. A mismatch shifts every later value, and reading an int
         * where a string was written garbles the rest.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.createTime);
            dest.writeInt(this.enterId);
            dest.writeString(this.finishTime);
            dest.writeInt(this.id);
            dest.writeString(this.noticeTime);
            dest.writeString(this.photo);
            dest.writeInt(this.recdId);
            dest.writeString(this.remark);
            dest.writeString(this.remark2);
            dest.writeString(this.sign);
            dest.writeInt(this.state);
            dest.writeInt(this.tempId);
            dest.writeString(this.tname);
            dest.writeInt(this.tuser);
            dest.writeString(this.types);
            dest.writeString(this.userList);
            dest.writeString(this.userName);
            dest.writeString(this.phone);
        }

        /**
         * Reads the eighteen values in the order writeToParcel writes them. TaskExecutionBean's
         * constructor reaches this through CREATOR once per list element.
         */
        protected ObjectBean(Parcel in) {
            this.createTime = in.readString();
            this.enterId = in.readInt();
            this.finishTime = in.readString();
            this.id = in.readInt();
            this.noticeTime = in.readString();
            this.photo = in.readString();
            this.recdId = in.readInt();
            this.remark = in.readString();
            this.remark2 = in.readString();
            this.sign = in.readString();
            this.state = in.readInt();
            this.tempId = in.readInt();
            this.tname = in.readString();
            this.tuser = in.readInt();
            this.types = in.readString();
            this.userList = in.readString();
            this.userName = in.readString();
            this.phone = in.readString();
        }

        /**
         * Used by createTypedArrayList in TaskExecutionBean's constructor to rebuild each list
         * element; renaming it would also break Android's lookup of CREATOR by name.
         */
        public static final Parcelable.Creator<ObjectBean> CREATOR = new Parcelable.Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel source) {
                return new ObjectBean(source);
            }

            @Override
            public ObjectBean[] newArray(int size) {
                return new ObjectBean[size];
            }
        };
    }
}
