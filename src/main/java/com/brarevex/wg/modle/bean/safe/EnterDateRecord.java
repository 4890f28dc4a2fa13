/*
 * Describes a list of enterprise rows and builds the GET request that fetches them by area, name,
 * month, paging and industry bounds. Input.buildInput appends these filters to urlEnd and passes
 * the path to BaseInput with GET and EnterDateRecord.class. Each EnterpriseListBean is Parcelable:
 * writeToParcel and the Parcel constructor move its twenty fields in one fixed sequence. CREATOR
 * lets Android rebuild single beans and arrays of them, so a row can be written to a Parcel and
 * restored from it.
 */
package com.brarevex.wg.modle.bean.safe;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

import java.util.ArrayList;

public class EnterDateRecord {
	public static String urlEnd = "/RiskControl/findRiskControlEnterList";

	private int code;
	private String message;
	private ObjectBean object;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public ObjectBean getObject() {
		return object;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setObject(ObjectBean object) {
		this.object = object;
	}

	/**
	 * The getter and setter for list are named getEnterpriseList and setAreaList; both reach the
	 * same field.
	 */
	public static class ObjectBean {
		private ArrayList<EnterpriseListBean> list;

		public ArrayList<EnterpriseListBean> getEnterpriseList() {
			return list;
		}

		public void setAreaList(ArrayList<EnterpriseListBean> list) {
			this.list = list;
		}

		public static class EnterpriseListBean implements Parcelable {

			private String areaName;//行政区名称
			private String areaCode;//所在行政区
			private String enterpriseName;//对应企业的名称
			private String enterpriseId;//企业Id
			private int number;//对应企业的排序编码
			private String controlRate;//企业的管控率
			private String inspectRate;//企业的排查率
			private String rectifyRate;//企业的整改率
			private String isUrge;//是否要催办
			private String isLike;//是不是关注列表
			/**
			 * A public int, unlike the private String fields around it, and it is parcelled with
			 * writeInt and readInt.
			 */
			public int isClose;//是否收起
			private String inspectNum;//排查的隐患数
			private String noAcceptNum;// 待验收的隐患数
			private String noRectifyNum;//待整改的隐患数
			private String overDueInspectNum;//逾期排查的隐患数
			private String taskTotal;
			private String hiddenTotal;
			private String enterNo;//企业编码
			private String govName;
			private String isStop;

			public String getControlRate() {
				return controlRate;
			}

			public String getEnterNo() {
				return enterNo;
			}

			public String getEnterpriseId() {
				return enterpriseId;
			}

			public String getEnterpriseName() {
				return enterpriseName;
			}

			public String getGovName() {
				return govName;
			}

			public String getHiddenTotal() {
				return hiddenTotal;
			}

			public String getInspectNum() {
				return inspectNum;
			}

			public String getInspectRate() {
				return inspectRate;
			}

			public String getIsLike() {
				return isLike;
			}

			public String getIsStop() {
				return isStop;
			}

			public String getIsUrge() {
				return isUrge;
			}

			public String getNoAcceptNum() {
				return noAcceptNum;
			}

			public String getNoRectifyNum() {
				return noRectifyNum;
			}

			public int getNumber() {
				return number;
			}

			/**
			 * getOrganCode and setOrganCode reach areaCode, and getOrganName and setOrganName
			 * reach areaName, so these accessor names differ from the fields behind them.
			 */
			public String getOrganCode() {
				return areaCode;
			}

			public String getOrganName() {
				return areaName;
			}

			public String getOverDueInspectNum() {
				return overDueInspectNum;
			}

			public String getRectifyRate() {
				return rectifyRate;
			}

			public String getTaskTotal() {
				return taskTotal;
			}

			public void setControlRate(String controlRate) {
				this.controlRate = controlRate;
			}

			public void setEnterNo(String enterNo) {
				this.enterNo = enterNo;
			}

			public void setEnterpriseId(String enterpriseId) {
				this.enterpriseId = enterpriseId;
			}

			public void setEnterpriseName(String enterpriseName) {
				this.enterpriseName = enterpriseName;
			}

			public void setGovName(String govName) {
				this.govName = govName;
			}

			public void setHiddenTotal(String hiddenTotal) {
				this.hiddenTotal = hiddenTotal;
			}

			public void setInspectNum(String inspectNum) {
				this.inspectNum = inspectNum;
			}

			public void setInspectRate(String inspectRate) {
				this.inspectRate = inspectRate;
			}

			public void setIsLike(String isLike) {
				this.isLike = isLike;
			}

			public void setIsStop(String isStop) {
				this.isStop = isStop;
			}

			public void setIsUrge(String isUrge) {
				this.isUrge = isUrge;
			}

			public void setNoAcceptNum(String noAcceptNum) {
				this.noAcceptNum = noAcceptNum;
			}

			public void setNoRectifyNum(String noRectifyNum) {
				this.noRectifyNum = noRectifyNum;
			}

			public void setNumber(int number) {
				this.number = number;
			}

			public void setOrganCode(String areaCode) {
				this.areaCode = areaCode;
			}

			public void setOrganName(String areaName) {
				this.areaName = areaName;
			}

			public void setOverDueInspectNum(String overDueInspectNum) {
				this.overDueInspectNum = overDueInspectNum;
			}

			public void setRectifyRate(String rectifyRate) {
				this.rectifyRate = rectifyRate;
			}

			public void setTaskTotal(String taskTotal) {
				this.taskTotal = taskTotal;
			}

			/**
			 * Reads values in exactly the order writeToParcel writes them: strings with
			 * readString, and number and isClose with readInt. Adding, removing or reordering a
			 * field in one method but not the other shifts every later value and mixes up types.
			 */
			protected EnterpriseListBean(Parcel in) {
				areaName = in.readString();
				areaCode = in.readString();
				enterpriseName = in.readString();
				enterpriseId = in.readString();
				number = in.readInt();
				controlRate = in.readString();
				inspectRate = in.readString();
				rectifyRate = in.readString();
				isUrge = in.readString();
				isLike = in.readString();
				isClose = in.readInt();
				inspectNum = in.readString();
				noAcceptNum = in.readString();
				noRectifyNum = in.readString();
				overDueInspectNum = in.readString();
				taskTotal = in.readString();
				hiddenTotal = in.readString();
				enterNo = in.readString();
				govName = in.readString();
				isStop = in.readString();
			}

			/**
			 * Writes all twenty fields, including isClose; this order is the contract that the
			 * Parcel constructor reads back.
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(areaName);
				dest.writeString(areaCode);
				dest.writeString(enterpriseName);
				dest.writeString(enterpriseId);
				dest.writeInt(number);
				dest.writeString(controlRate);
				dest.writeString(inspectRate);
				dest.writeString(rectifyRate);
				dest.writeString(isUrge);
				dest.writeString(isLike);
				dest.writeInt(isClose);
				dest.writeString(inspectNum);
				dest.writeString(noAcceptNum);
				dest.writeString(noRectifyNum);
				dest.writeString(overDueInspectNum);
				dest.writeString(taskTotal);
				dest.writeString(hiddenTotal);
				dest.writeString(enterNo);
				dest.writeString(govName);
				dest.writeString(isStop);
			}

			/**
			 * Returns 0 because none of the fields is a file descriptor.
			 */
			@Override
			public int describeContents() {
				return 0;
			}

			/**
			 * Parcelable requires this exact name. createFromParcel delegates to the protected
			 * constructor, and newArray only allocates an array of nulls.
			 */
			public static final Creator<EnterpriseListBean> CREATOR = new Creator<EnterpriseListBean>() {
				@Override
				public EnterpriseListBean createFromParcel(Parcel in) {
					return new EnterpriseListBean(in);
				}

				@Override
				public EnterpriseListBean[] newArray(int size) {
					return new EnterpriseListBean[size];
				}
			};

		}
	}

	public static class Input extends BaseInput<EnterDateRecord> {

		/**
		 * Package-private, so outside code obtains an Input through buildInput.
		 */
		Input(String url) {
			super(url, Request.Method.GET, EnterDateRecord.class);
		}

		/**
		 * The parameters arrive in a different order from the query: time is sent as yearMonth,
		 * high as industryMax and low as industryMin, and the last two come after page and
		 * pageSize.
		 */
		public static BaseInput<EnterDateRecord> buildInput(
				String areaCode,
				String enterpriseName, String high, String low, String time,
				String page, String pageSize
		) {

			StringBuilder sb = new StringBuilder();
			sb.append(EnterDateRecord.urlEnd);
			sb.append("?areaCode=" + areaCode);
			// Only enterpriseName is percent-encoded with Uri.encode, so its spaces and non-ASCII
			// characters survive. areaCode, time and the numeric values are appended as given, and
			// a null among them becomes the text null.
			sb.append("&enterpriseName=" + Uri.encode(enterpriseName));
			sb.append("&yearMonth=" + time);
			sb.append("&page=" + page);
			sb.append("&pageSize=" + pageSize);
			sb.append("&industryMax=" + high);
			sb.append("&industryMin=" + low);
			return new Input(sb.toString());
		}
	}
}
