/*
 * Holds one page of rows with a code and message in public fields. Paging counters are stored
 * independently and never checked against list, so they agree only if whoever fills them keeps
 * them consistent.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class ExpertRecord {

	public int code;
	public String message;
	public ObjectBean object;

	public static class ObjectBean {

		public int endRow;
		public boolean hasNextPage;
		public boolean hasPreviousPage;
		public boolean isFirstPage;
		public boolean isLastPage;
		public int navigateFirstPage;
		public int navigateLastPage;
		public int navigatePages;
		public int nextPage;
		public int pageNum;
		public int pageSize;
		public int pages;
		public int prePage;
		public int size;
		public int startRow;
		public int total;
		public List<ListBean> list;
		public List<Integer> navigatepageNums;

		public static class ListBean {

			public String businessScope;
			public String createTime;
			/**
			 * Typed Object and accepts any value, so callers check the runtime type before
			 * casting.
			 */
			public Object dealType;
			public String education;
			public String goodScope;
			public int id;
			public String name;
			public String phone;
			public String position;
			public String serviceCity;
			public String serviceCityName;
			public String serviceProvince;
			public String serviceProvinceName;
			/**
			 * A plain int with no range check, left at 0 when no value is set.
			 */
			public int workingYears;
		}
	}
}
