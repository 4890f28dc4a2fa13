/*
 * Holds a response with overall hazard totals by level, an SMS total, and a list of hazard counts
 * for each enterprise.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class FindUpHiddenRecord {
	public int code;
	public String message;
	public ObjectBean object;

	public static class ObjectBean {
		/**
		 * These totals are typed Object, as are most counts in ListBean, so their runtime type is
		 * unknown until read. Only smsTotal and hiddenTotal are ints.
		 */
		public Object redHiddenTotal;
		public Object orangeHiddenTotal;
		public Object yellowHiddenTotal;
		public Object blueHiddenTotal;
		public int smsTotal;
		public List<ListBean> list;

		public static class ListBean {
			public int enterpriseId;
			public String enterpriseName;
			public String shortName;
			public int hiddenTotal;
			public Object rectifyHiddenCount;
			public Object noRectifyHiddenCount;
			public Object redHiddenCount;
			public Object orangeHiddenCount;
			public Object yellowHiddenCount;
			public Object blueHiddenCount;
			// 隐患整改率
			public Object rectifyRate;
			public Object msgCount;
		}
	}
}
