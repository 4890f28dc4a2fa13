/*
 * Holds one video viewing log: video and user ids, a title, a url, and a duration with start and
 * end dates. Callers build it with one of two constructors, then call setTime once the timing is
 * known. It implements Parcelable, so a filled object can be written to a Parcel and rebuilt
 * through CREATOR.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

public class AddVideoLogBean implements Parcelable {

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
    public int vtype;
    public int uid;

    /**
     * Full constructor. duration stays 0 and both dates stay null until setTime is called.
     */
    public AddVideoLogBean(String url, int enterpriseId, int learnUserId, String learnUserName, int tid, String title, int vid, int vtype, int uid) {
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
     * Only an exact 0 is replaced: setTime(-5, s, e) keeps -5 and setTime(30, s, e) keeps 30. The
     * dates are stored without any check.
     */
    public void setTime(int duration, String startDate, String endDate) {
        // a zero duration is recorded as 1
        this.duration = duration == 0 ? 1 : duration;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public int describeContents() {
        // 0 tells Android that the written content holds no file descriptors or other special
        // objects.
        return 0;
    }

    /**
     * Write order must match the read order of the Parcel constructor exactly. uid is written last,
     * after vtype.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.duration);
        dest.writeString(this.endDate);
        dest.writeInt(this.enterpriseId);
        dest.writeInt(this.learnUserId);
        dest.writeString(this.learnUserName);
        dest.writeString(this.startDate);
        dest.writeInt(this.tid);
        dest.writeString(this.title);
        dest.writeInt(this.vid);
        dest.writeInt(this.vtype);
        dest.writeInt(this.uid);
    }

    /**
     * Reads the twelve values in the same order writeToParcel writes them. Reordering either side
     * shifts every later field and mixes up ints and strings.
     */
    protected AddVideoLogBean(Parcel in) {
        this.url = in.readString();
        this.duration = in.readInt();
        this.endDate = in.readString();
        this.enterpriseId = in.readInt();
        this.learnUserId = in.readInt();
        this.learnUserName = in.readString();
        this.startDate = in.readString();
        this.tid = in.readInt();
        this.title = in.readString();
        this.vid = in.readInt();
        this.vtype = in.readInt();
        this.uid = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel, and newArray creates
     * arrays of this type sized as requested.
     */
    public static final Parcelable.Creator<AddVideoLogBean> CREATOR = new Parcelable.Creator<AddVideoLogBean>() {
        @Override
        public AddVideoLogBean createFromParcel(Parcel source) {
            return new AddVideoLogBean(source);
        }

        @Override
        public AddVideoLogBean[] newArray(int size) {
            return new AddVideoLogBean[size];
        }
    };

    /**
     * This shorter constructor leaves tid and uid at 0, so a parcel built from an object created
     * this way carries zeros for those two fields.
     */
    public AddVideoLogBean(String url, int enterpriseId, int learnUserId, String learnUserName, String title, int vid, int vtype) {
        this.url = url;
        this.enterpriseId = enterpriseId;
        this.learnUserId = learnUserId;
        this.learnUserName = learnUserName;
        this.title = title;
        this.vid = vid;
        this.vtype = vtype;
    }
}
