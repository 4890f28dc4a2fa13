/*
 * Builds the paged GET request for per-inspector inspection figures of one enterprise and models
 * the reply. The reply holds code, message and an ObjectBean that carries paging metadata plus a
 * list of ListBean rows. ListBean is Serializable, so rows can be passed where Java serialization
 * is required.
 */
package com.brarevex.wg.modle.bean.safe;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

import java.io.Serializable;
import java.util.List;

public class PeopleGridListRecord {

	public static String urlEnd = "/RiskControl/findByEnterNowithPage";

	public int code;
	public String message;
	public ObjectBean object;

	public static class ListBean implements Serializable{
		public String completeRate;
		public String inspect_user_name;
		public String noinspectedRate;
		public int toinspectedNumber;
		public String toinspectedRate;
		public int countId;
		public int completeNumber;
		public int noinspectedNumber;
		/**
		 * Starts false, like any boolean field. It is public, so any holder of a row can change
		 * it.
		 */
		public boolean isExpand;
	}

	/**
	 * pageNum, pageSize, total and the hasNextPage and isLastPage flags describe which page the
	 * list holds. They are read as sent and are not checked against list.
	 */
	public static class ObjectBean {

		public int total;
		public int pages;
		public int prePage;
		public int nextPage;
		public boolean hasNextPage;
		public int navigatePages;
		public int navigateFirstPage;
		public int navigateLastPage;
		public int pageNum;
		public int pageSize;
		public int size;
		public int startRow;
		public int endRow;
		public boolean isFirstPage;
		public boolean isLastPage;
		public boolean hasPreviousPage;
		public List<ListBean> list;
		public List<Integer> navigatepageNums;
	}

	public static class Input extends BaseInput<PeopleGridListRecord> {

		/**
		 * Package-private; use buildInput.
		 */
		Input(String url) {
			super(url, Request.Method.GET, PeopleGridListRecord.class);
		}

		/**
		 * @param enterpriseNo     企业唯一编码
		 * @param page     当前页数
		 * @param pageSize          每页记录数
		 * @param time           时间
		 */
		public static BaseInput<PeopleGridListRecord> buildInput(String enterpriseNo, int page, int pageSize,
																 String time, String userName) {
			// page and pageSize are ints and always print as digits. The String arguments are
			// appended as given (userName URL-encoded), so null becomes "null".
			String url = urlEnd + "?enterpriseNo=" + enterpriseNo+"&page=" + page+"&pageSize=" + pageSize+"&time=" + time+"&userName=" + Uri.encode(userName);
			return new Input(url);
		}

	}
}
