/*
 * Video watch log sent as a request. It is built from video and learner details, gets its timing
 * through setTime, and moves between Android components as a Parcelable. Values come back out of a
 * parcel by position, so the parcel constructor and writeToParcel must list the fields in the same
 * order.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddVideoLogBean  implements Parcelable {

    public String url;
    public int duration;
    public String endDate;
    public int enterpriseId;
    public int learnUserId;
    public String learnUserName;
    public String startDate;
    public int tid;
    public String title;
    public int vid;
    public int uid;
    public int vtype;

    /**
     * Full form, used when tid and uid are also known. Duration and both dates stay unset until
     * setTime is called.
     */
    public AddVideoLogBean(String url, int enterpriseId, int learnUserId, String learnUserName,int tid,String title,int vid,int vtype,int uid) {
        this.url = url;
        this.enterpriseId = enterpriseId;
        this.learnUserId = learnUserId;
        this.learnUserName = learnUserName;
        this.tid = tid;
        this.title = title;
        this.vid = vid;
        this.vtype = vtype;
        this.uid = uid;
    }

    /**
     * Shorter form that leaves tid and uid at 0. Timing is still left for setTime.
     */
    public AddVideoLogBean(String url, int enterpriseId, int learnUserId, String learnUserName,String title,int vid,int vtype) {
        this.url = url;
        this.enterpriseId = enterpriseId;
        this.learnUserId = learnUserId;
        this.learnUserName = learnUserName;
        this.title = title;
        this.vid = vid;
        this.vtype = vtype;
    }

    public void setTime(int duraiton, String startTime,String endTime){
        // A zero duration is stored as 1, so setTime(0, s, e) gives duration 1. Negative values
        // are kept as passed.
        this.duration = duraiton == 0 ? 1 : duraiton;
        this.startDate = startTime;
        this.endDate = endTime;
    }

    /**
     * Rebuilds instances through the protected parcel constructor. newArray only allocates an
     * array of nulls.
     */
    public static final Creator<AddVideoLogBean> CREATOR = new Creator<AddVideoLogBean>() {
        @Override
        public AddVideoLogBean createFromParcel(Parcel in) {
            return new AddVideoLogBean(in);
        }

        @Override
        public AddVideoLogBean[] newArray(int size) {
            return new AddVideoLogBean[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes: url, duration, endDate, enterpriseId,
     * learnUserId, learnUserName, startDate, tid, title, vid, vtype. Changing one side alone
     * shifts every later field.
     */
    protected AddVideoLogBean(Parcel in) {
        url = in.readString();
        duration = in.readInt();
        endDate = in.readString();
        enterpriseId = in.readInt();
        learnUserId = in.readInt();
        learnUserName = in.readString();
        startDate = in.readString();
        tid = in.readInt();
        title = in.readString();
        vid = in.readInt();
        vtype = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(duration);
        dest.writeString(endDate);
        dest.writeInt(enterpriseId);
        dest.writeInt(learnUserId);
        dest.writeString(learnUserName);
        dest.writeString(startDate);
        dest.writeInt(tid);
        dest.writeString(title);
        dest.writeInt(vid);
        dest.writeInt(vtype);
    }
}
