/*
 * Wraps ObjectBean, a Parcelable holding id, userName and phone. writeToParcel writes them in that
 * order, the Parcel constructor reads them back in the same order, and CREATOR lets Parcel rebuild
 * single objects and arrays.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferFzrListBean {

    /**
     * One chosen transfer head. It travels between the dialog and the picker in an Intent, so it
     * is Parcelable.
     */
    public static class ObjectBean implements Parcelable {
        public int id;
        public String userName;
        public String phone;

        public ObjectBean(int id, String userName, String phone) {
            this.id = id;
            this.userName = userName;
            this.phone = phone;
        }

        /**
         * Reads must follow writeToParcel's order of int, string, string; swapping the two string
         * reads would silently swap userName and phone.
         */
        protected ObjectBean(Parcel in) {
            id = in.readInt();
            userName = in.readString();
            phone = in.readString();
        }

        /**
         * Android looks up this public static field named CREATOR when it rebuilds the object from
         * a Parcel.
         */
        public static final Creator<ObjectBean> CREATOR = new Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel in) {
                return new ObjectBean(in);
            }

            @Override
            public ObjectBean[] newArray(int size) {
                return new ObjectBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the parcel holds no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(userName);
            dest.writeString(phone);
        }
    }
}
