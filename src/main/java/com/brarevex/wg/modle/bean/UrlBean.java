/*
 * Describes one image reference, local or network, with an optional display name, its position in
 * a series and a local file path, and can travel between Android components as a Parcelable.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UrlBean implements Parcelable{
    /**
     * Values for type. The field takes any int, and these two are the only named values.
     */
    public static final int TYPE_LOCAL = 0;
    public static final int TYPE_NET = 1;

    public int type;
    public String url;

    public String name;

    /**
     * An int that is copied through the Parcel but not used by any logic in this class.
     */
    public int hascode;
    // 当前为 第N张图的地址信息
    public int index;
    // 当前图片存储在本地的 地址
    public String filePath;

    /**
     * The shorter constructors leave the remaining fields at Java defaults: name and filePath are
     * null, and hascode and index are 0.
     */
    public UrlBean(int type, String url) {
        this.type = type;
        this.url = url;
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

    /**
     * Reads in the order writeToParcel writes (int, string, string, int, int, string); any
     * mismatch shifts values between fields.
     */
    protected UrlBean(Parcel in) {
        type = in.readInt();
        url = in.readString();
        name = in.readString();
        hascode = in.readInt();
        index = in.readInt();
        filePath = in.readString();
    }

    public static final Creator<UrlBean> CREATOR = new Creator<UrlBean>() {
        @Override
        public UrlBean createFromParcel(Parcel in) {
            return new UrlBean(in);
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeInt(hascode);
        dest.writeInt(index);
        dest.writeString(filePath);
    }
}
