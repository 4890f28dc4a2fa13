/*
 * Describes one URL or file entry, tagged by type as local or network, and lets it cross Android
 * parcels. The three constructors fill more fields in turn; fields they skip keep Java defaults,
 * null for strings and 0 for ints.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

public class UrlBean implements Parcelable {
    /**
     * type is a plain int, so values other than TYPE_LOCAL and TYPE_NET are accepted and
     * round-trip unchanged.
     */
    public static final int TYPE_LOCAL = 0;
    public static final int TYPE_NET = 1;
    public int type;
    public String url;
    public String name;

    public int hascode;
    public int index;
    public String filePath;

    public UrlBean(int type, String url) {
        this.type = type;
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeString(this.name);
        dest.writeInt(this.hascode);
        dest.writeInt(this.index);
        dest.writeString(this.filePath);
    }

    public UrlBean(int type, String url, String name) {
        this.type = type;
        this.url = url;
        this.name = name;
    }

    public UrlBean(int type, String url, String name, int hascode, int index, String filePath) {
        this.type = type;
        this.url = url;
        this.name = name;
        this.hascode = hascode;
        this.index = index;
        this.filePath = filePath;
    }

    protected UrlBean(Parcel in) {
        this.type = in.readInt();
        this.url = in.readString();
        this.name = in.readString();
        this.hascode = in.readInt();
        this.index = in.readInt();
        this.filePath = in.readString();
    }

    public static final Creator<UrlBean> CREATOR = new Creator<UrlBean>() {
        @Override
        public UrlBean createFromParcel(Parcel source) {
            return new UrlBean(source);
        }

        @Override
        public UrlBean[] newArray(int size) {
            return new UrlBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
