/*
 * Models the enterprise-lookup reply, whose object field is a list of ObjectBean entries, and
 * builds the GET request for it. ObjectBean travels between Android components through Parcel and
 * sorts alphabetically by the letter key that setEnterpriseName derives. writeToParcel and the
 * Parcel constructor must keep the same field order, and compareTo relies on pyName and
 * firstLetter having been set through setEnterpriseName.
 */
package com.brarevex.wg.modle.bean.safe;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;
import com.brarevex.wg.utils.PinYinUtil;

import java.util.List;

public class RzCompanyRecord {
	public static String urlEnd = "/SafetyCheck/findEnterInfo";

	public int code;
	public String message;
	/**
	 * A plain list; the paged ParentObjectBean shape is not used by this record.
	 */
	public List<ObjectBean> object;

	/**
	 * A paged shape holding a total count and one page of entries.
	 */
	public static class ParentObjectBean{
		public int total;
		public List<ObjectBean> list;
	}
	public static class ObjectBean implements Parcelable,Comparable<ObjectBean> {

		public String regMainIndustriesMax;
		public String regMainIndustriesMin;
		public String enterpriseName;
		public String safetyOfficer;
		public String safetyPhone;
		public String enterNo;
		public int id;
		public String pyName; //拼音
		public char firstLetter; //首字母

		/**
		 * Reads fields in exactly the order writeToParcel writes them; changing one order without
		 * the other misassigns every following value.
		 */
		protected ObjectBean(Parcel in) {
			regMainIndustriesMax = in.readString();
			regMainIndustriesMin = in.readString();
			enterpriseName = in.readString();
			safetyOfficer = in.readString();
			safetyPhone = in.readString();
			enterNo = in.readString();
			id = in.readInt();
			pyName = in.readString();
			// Read back as an int because writeToParcel writes the char widened to int.
			firstLetter = (char) in.readInt();
		}

		/**
		 * enterpriseName must be non-null, since replace runs before the emptiness check. For
		 * example, "Acme Co" becomes "AcmeCo", starts with "A", and so gives pyName "ACMECO" and
		 * firstLetter 'A'.
		 */
		public void setEnterpriseName(String enterpriseName) {
			enterpriseName = enterpriseName.replace(" ", "");
			this.enterpriseName = enterpriseName;
			if (!TextUtils.isEmpty(enterpriseName)) {
				//非空
				String firstEnterpriseName =enterpriseName.substring(0,1).toUpperCase();
				if("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(firstEnterpriseName)){
					//当第一个字符为字母时
					this.pyName =enterpriseName.toUpperCase();
					this.firstLetter=firstEnterpriseName.charAt(0);
				}else{
					//当第一个字符为非字母时  使用pingyinUtil转化为拼音
					this.pyName =  PinYinUtil.getInstance().covertHanziToPinyinUpCase(enterpriseName);
					if (TextUtils.isEmpty(pyName)) {
						this.pyName = "#";
						this.firstLetter = '#';
					} else {
						char header = pyName.charAt(0);
						// Only an uppercase ASCII letter becomes the key; any other first pinyin
						// character files the entry under '#'.
						if (header >= 'A' && header <= 'Z') {
							this.firstLetter = header;
						} else {
							this.firstLetter = '#';
						}
					}
				}
			} else {
				this.pyName = "#";
				this.firstLetter = '#';
			}
		}

		/**
		 * Required by Parcelable; Android calls createFromParcel to rebuild each bean on the
		 * receiving side.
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
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(regMainIndustriesMax);
			dest.writeString(regMainIndustriesMin);
			dest.writeString(enterpriseName);
			dest.writeString(safetyOfficer);
			dest.writeString(safetyPhone);
			dest.writeString(enterNo);
			dest.writeInt(id);
			dest.writeString(pyName);
			dest.writeInt(firstLetter);
		}
		@Override
		public int compareTo(ObjectBean emp)
		{
			// An item whose pyName or firstLetter is "#" sorts before any other item,
			// and two such items compare as equal.
			boolean thisHash = "#".equals(pyName) || firstLetter == '#';
			boolean empHash = "#".equals(emp.pyName) || emp.firstLetter == '#';
			if (thisHash || empHash) {
				return thisHash == empHash ? 0 : (thisHash ? -1 : 1);
			}

			// Entries with the same letter are ordered by their full pyName string.
			if (firstLetter == emp.firstLetter) {
				return this.pyName == null ? 0 : this.pyName.compareTo(emp.pyName);
			} else {
				// Otherwise the char difference decides; for example, 'B' - 'A' = 1, so A entries
				// come before B entries.
				return this.firstLetter - emp.firstLetter;
			}
		}
		@Override
		public int describeContents() {
			// 0 because the bean holds no file descriptors.
			return 0;
		}
	}


	public static class Input extends BaseInput<RzCompanyRecord> {
		
		Input(String url) {
			super(url, Request.Method.GET, RzCompanyRecord.class);
		}
		
		/**
		 * Only areaCode and enterpriseName are read; areaCode is appended unencoded, so it must
		 * already be URL-safe.
		 */
		public static BaseInput<RzCompanyRecord> buildInput(
				String areaCode, String enterpriseName, String industryMax,String industryMin){

			// industry filters are always sent empty
			String industryMAX="";
			if (!TextUtils.isEmpty("")){
				industryMAX="".replaceAll("\\[","")
				.replaceAll("]","")
				.replaceAll("\"","");
			}
			String industryMIN="";
			if (!TextUtils.isEmpty("")){
				industryMIN="".replaceAll("\\[","")
						.replaceAll("]","")
						.replaceAll("\"","");
			}

			// Only areaCode and enterpriseName come from the arguments; enterpriseName is
			// URL-encoded.
			return new Input(urlEnd+"?"
					+ "areaCode=" + areaCode
					+ "&enterpriseName=" + Uri.encode(enterpriseName)
					+ "&industryMax=" + industryMAX
					+ "&industryMin=" + industryMIN);
		}
	}
}
