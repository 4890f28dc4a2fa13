/*
 * Holds a list of users, each with an id, an organisation name and a user name, and each
 * Parcelable so it can travel in a Parcel.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetLrUsersRecord {
	public int code;
	public String message;
	public List<ObjectBean> object;

	public static class ObjectBean implements Parcelable {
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
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order id, organName, userName must match the read order in the protected
			// constructor.
			dest.writeInt(this.id);
			dest.writeString(this.organName);
			dest.writeString(this.userName);
		}

		public int id;
		public String organName;
		public String userName;

		/**
		 * The only constructor, so instances come from CREATOR, from this package or from
		 * subclasses.
		 */
		protected ObjectBean(Parcel in) {
			this.id = in.readInt();
			this.organName = in.readString();
			this.userName = in.readString();
		}
	}
}
