/*
 * Holds a response listing type choices and makes each choice Parcelable so it can travel between
 * screens. writeToParcel and the Parcel constructor must read and write the same fields in the
 * same order: a flag byte, the id only when the flag is 1, then the name.
 */
package com.brarevex.wg.modle.bean.xf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class XfTypeBean {
    public String message;
    public int code;
    public List<ObjectBean> object;

    /**
     * A type or state choice. A null typeId stands for "全部" (all), so it must survive parceling
     * as null.
     */
    public static class ObjectBean implements Parcelable {
        private Integer typeId;
        private String typeName;

        /**
         * Builds a choice in code rather than from a response, for example the "all" entry with a
         * null id.
         */
        public ObjectBean(Integer typeId, String typeName) {
            this.typeId = typeId;
            this.typeName = typeName;
        }

        protected ObjectBean(Parcel in) {
            // A leading byte marks whether typeId was written: 0 means null.
            if (in.readByte() == 0) {
                typeId = null;
            } else {
                typeId = in.readInt();
            }
            typeName = in.readString();
        }

        public static final Creator<ObjectBean> CREATOR = new Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel in) {
                return new ObjectBean(in);
            }

            @Override
            public ObjectBean[] newArray(int size) {
                // Returns an array of the requested size filled with nulls, for the platform to
                // fill.
                return new ObjectBean[size];
            }
        };

        public Integer getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Worked example: typeId 5 with name "A" writes 1, 5, "A"; a null typeId writes 0, "A"
            // and skips the int, which the reader mirrors by checking the flag first.
            if (typeId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(typeId);
            }
            dest.writeString(typeName);
        }
    }
}
