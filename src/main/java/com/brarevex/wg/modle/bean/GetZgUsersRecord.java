/*
 * Holds a list of users, each both Parcelable and Comparable. setUserName derives an uppercase
 * pinyin key, pyName, and a firstLetter, and compareTo sorts on these with '#' entries first. The
 * parcel methods carry both derived fields, so a restored item sorts the same way without
 * recomputing them.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.List;

public class GetZgUsersRecord {
	private int code;
	private String message;
	private List<ObjectBean> object;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<ObjectBean> getObject() {
		return object;
	}

	public void setObject(List<ObjectBean> object) {
		this.object = object;
	}

	public static class ObjectBean implements Parcelable,  Comparable<ObjectBean> {
		public String pyName; // 存放汉字的拼音
		public char firstLetter; // 存放首字母 (compareTo用)

		/**
		 * Private, unlike pyName and firstLetter. Apart from the parcel constructor, userName
		 * changes only through setUserName, which also refreshes both sort fields.
		 */
		private int userId;
		private String userName;

		public String getUserName() {
			return userName;
		}

		public int getUserId() {
			return userId;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		protected ObjectBean(Parcel in) {
			userId = in.readInt();
			userName = in.readString();
			pyName = in.readString();
			// firstLetter is written with writeInt, so it is read back as an int and cast to char.
			firstLetter = (char) in.readInt();
		}

		// 作用是: 汉字转换成拼音
		public void setUserName(String userName) {
			// The name must not be null, because replace is called on it. "  zhang san" gives
			// pyName "ZHANGSAN" and firstLetter 'Z'.
			this.userName = userName;
			String tools = userName.replace(" ", ""); // 去掉空格
			if (!TextUtils.isEmpty(tools)) {
				String convert = tools.substring(0, 1).toUpperCase();
				if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(convert)) {
					// 如果字符串的第一个字符原本是 A-Z 的,就全部字符转大写
					pyName = tools.toUpperCase();
					firstLetter = convert.charAt(0);
				} else {
					// 不是以 A-Z的话,就获取汉字拼音
					pyName = PinYinUtil.getInstance().covertHanziToPinyinUpCase(tools);
					if(TextUtils.isEmpty(pyName)) {
						pyName =  "#";
						firstLetter = '#'; // 拼音为空时,设置为 '#'
					} else {
						// A pinyin result that starts outside A-Z, such as with a digit, keeps
						// that pyName but gets firstLetter '#', so compareTo treats it as a '#'
						// entry.
						char firstLetterChar = pyName.charAt(0);
						if (firstLetterChar >= 'A' && firstLetterChar <= 'Z') {
							// 判断第一个字符是不是在 A-Z的范围内
							firstLetter = firstLetterChar;
						} else {
							// 不是以 A-Z开头,设置为 '#'
							firstLetter = '#';
						}
					}
				}
				
			} else {
				pyName = "#";
				firstLetter = '#';
			}

		}

		@Override
		public int compareTo(ObjectBean another) {
			// '#' 开头的排在前面
			boolean thisHash = "#".equals(this.pyName) || this.firstLetter == '#';
			boolean anotherHash = "#".equals(another.pyName) || another.firstLetter == '#';
			if (thisHash || anotherHash) {
				return thisHash == anotherHash ? 0 : (thisHash ? -1 : 1);
			}
			if (this.firstLetter == another.firstLetter) {
				return pyName.compareTo(another.pyName);
			}
			return this.firstLetter - another.firstLetter;
		}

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
			dest.writeInt(userId);
			dest.writeString(userName);
			dest.writeString(pyName);
			dest.writeInt(firstLetter);
		}
	}
}
