/*
 * Holds a response whose single record joins user, score and pass fields with a course title,
 * teacher and content. The record implements Parcelable so it can travel in a Parcel. Its parcel
 * constructor and writeToParcel must stay in lockstep.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FindTrainAppRecord {
	public int code;
	public String message;
	public ObjectBean object;

	public static class ObjectBean implements Parcelable {
		/**
		 * Android rebuilds instances from a Parcel through CREATOR; newArray only allocates an
		 * array of the requested size.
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
		public int id;
		public int traiId;
		public int userId;
		public int score;
		public int enterId;
		public String quizRecord;
		public int isPass;
		public String userName;
		public String recordPhoto;
		public String userPhone;
		public String createTime;
		public String title;
		public String teacher;
		public String content;
		public String mate;
		public int totalScore;
		public int passScore;
		/**
		 * Neither written to nor read from the Parcel, so it comes back null after a round trip.
		 */
		public Object mateAddress;

		/**
		 * Reads the fields in exactly the order writeToParcel writes them, using readInt for ints
		 * and readString for strings. Reordering either side shifts every later value into the
		 * wrong field.
		 */
		protected ObjectBean(Parcel in) {
			id = in.readInt();
			traiId = in.readInt();
			userId = in.readInt();
			score = in.readInt();
			enterId = in.readInt();
			quizRecord = in.readString();
			isPass = in.readInt();
			userName = in.readString();
			recordPhoto = in.readString();
			userPhone = in.readString();
			createTime = in.readString();
			title = in.readString();
			teacher = in.readString();
			content = in.readString();
			mate = in.readString();
			totalScore = in.readInt();
			passScore = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(id);
			dest.writeInt(traiId);
			dest.writeInt(userId);
			dest.writeInt(score);
			dest.writeInt(enterId);
			dest.writeString(quizRecord);
			dest.writeInt(isPass);
			dest.writeString(userName);
			dest.writeString(recordPhoto);
			dest.writeString(userPhone);
			dest.writeString(createTime);
			dest.writeString(title);
			dest.writeString(teacher);
			dest.writeString(content);
			dest.writeString(mate);
			dest.writeInt(totalScore);
			dest.writeInt(passScore);
		}

		@Override
		public int describeContents() {
			return 0;
		}
	}
}
