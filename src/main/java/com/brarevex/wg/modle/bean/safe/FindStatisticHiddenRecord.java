/*
 * Describes the GET request for hidden-danger detail rows and the JSON reply it returns.
 * Input.buildInput turns the filter arguments into a query string on urlEnd and hands it to the
 * BaseInput constructor, together with GET and this class as the reply type. The reply is read
 * back into code, message and an ObjectBean that pairs a total with a list of ListBean rows.
 * urlEnd is a non-final static, so buildInput uses whatever value it holds at the time of the
 * call.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 风险地图--隐患统计中 记录
 */

public class FindStatisticHiddenRecord {

	public static String urlEnd = "/HiddenCheck/findHiddenDetail";

	private int code;
	private String message;
	/**
	 * Starts as null, so callers must check it before reading total or list.
	 */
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

	public static class ObjectBean {

		private int total;
		/**
		 * total is a separate field and is not derived from the size of this list.
		 */
		private List<ListBean> list;

		public int getTotal() {
			return total;
		}

		public List<ListBean> getList() {
			return list;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public void setList(List<ListBean> list) {
			this.list = list;
		}

		public static class ListBean {
			/**
			 * Starts at 0. Unlike every other field here it is public with no getter or setter, so
			 * callers read and write it directly.
			 */
			public int isClose = 0;
			private String dangerName;
			private String dangerNo;
			private String dangerPosition;
			private String discoverTime;
			private String discoverUserName;
			private String enterNo;
			private String hiddenState;
			private String rectifyTerm;
			private String rectifyTime;
			private String rectifyUserName;

			public String getDangerName() {
				return dangerName;
			}

			public String getDangerNo() {
				return dangerNo;
			}

			public String getDangerPosition() {
				return dangerPosition;
			}

			public String getDiscoverTime() {
				return discoverTime;
			}

			public String getDiscoverUserName() {
				return discoverUserName;
			}

			public String getEnterNo() {
				return enterNo;
			}

			public String getHiddenState() {
				return hiddenState;
			}

			public String getRectifyTerm() {
				return rectifyTerm;
			}

			public String getRectifyTime() {
				return rectifyTime;
			}

			public String getRectifyUserName() {
				return rectifyUserName;
			}

			public void setDangerName(String dangerName) {
				this.dangerName = dangerName;
			}

			public void setDangerNo(String dangerNo) {
				this.dangerNo = dangerNo;
			}

			public void setDangerPosition(String dangerPosition) {
				this.dangerPosition = dangerPosition;
			}

			public void setDiscoverTime(String discoverTime) {
				this.discoverTime = discoverTime;
			}

			public void setDiscoverUserName(String discoverUserName) {
				this.discoverUserName = discoverUserName;
			}

			public void setEnterNo(String enterNo) {
				this.enterNo = enterNo;
			}

			public void setHiddenState(String hiddenState) {
				this.hiddenState = hiddenState;
			}

			public void setRectifyTerm(String rectifyTerm) {
				this.rectifyTerm = rectifyTerm;
			}

			public void setRectifyTime(String rectifyTime) {
				this.rectifyTime = rectifyTime;
			}

			public void setRectifyUserName(String rectifyUserName) {
				this.rectifyUserName = rectifyUserName;
			}
		}
	}

	public static class Input extends BaseInput<FindStatisticHiddenRecord> {

		/**
		 * Package-private, so code outside this package gets an Input only through buildInput.
		 */
		Input(String url) {
			super(url, Request.Method.GET, FindStatisticHiddenRecord.class);
		}

		/**
		 * @param dangerName  隐患描述 非必填
		 * @param enterNo  企业id 非必填
		 * @param yearMonth 时间
		 * @param page 当前页数
		 * @param pageSize 每页记录数
		 */
		public static BaseInput<FindStatisticHiddenRecord> buildInput(String dangerName, String enterNo,
																	  String yearMonth, String page, String pageSize,
																	  String hiddenState,String dangerLevel) {
			// dangerName is URL-encoded; every other argument is appended as given. A null argument is
			// sent as the text "null", and an empty one as an empty value.
			String url = urlEnd + "?dangerName=" + encode(dangerName)+"&enterNo=" + enterNo+"&page=" + page+"&pageSize=" + pageSize
					+"&hiddenState=" + hiddenState+"&dangerLevel=" + dangerLevel
					+"&yearMonth=" + yearMonth;
			return new Input(url);
		}

		/**
		 * A null argument comes back as null instead of throwing.
		 */
		private static String encode(String value) {
			if (value == null) {
				return null;
			}
			try {
				// URLEncoder applies form encoding, so "a b&c" becomes "a+b%26c" and cannot split
				// the query string into extra parameters.
				return URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is a charset every Java platform must support, so this fallback to the raw
				// value is not expected to run.
				return value;
			}
		}

	}
}
