/*
 * Holds three integer counts under a code and message. Only the nested ObjectBean is Parcelable,
 * so it can be passed in an Android Parcel while the outer record cannot.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamStaticsRecord {

	public int code;
	public String message;
	public ObjectBean object;

	public static class ObjectBean implements Parcelable {

		public int acceptability;
		public int noAcceptability;
		public int participation;

		/**
		 * The only constructor, so an ObjectBean is built from a Parcel. Reads must follow the
		 * exact order written in writeToParcel; reordering either side silently swaps the counts.
		 */
		protected ObjectBean(Parcel in) {
			acceptability = in.readInt();
			noAcceptability = in.readInt();
			participation = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(acceptability);
			dest.writeInt(noAcceptability);
			dest.writeInt(participation);
		}

		@Override
		public int describeContents() {
			// Returning 0 declares that the parcel holds no file descriptors.
			return 0;
		}

		public static final Creator<ObjectBean> CREATOR = new Creator<ObjectBean>() {
			@Override
			public ObjectBean createFromParcel(Parcel in) {
				return new ObjectBean(in);
			}

			@Override
			public ObjectBean[] newArray(int size) {
				// Returns an array of nulls of the requested size, as the Parcelable contract
				// expects.
				return new ObjectBean[size];
			}
		};
	}
}
