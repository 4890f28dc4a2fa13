/*
 * Holds a page count and a list of per-user rows of integer tallies, using public fields with no
 * accessors, so any code can read or replace them directly.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class EmployeeScoreSummaryRecord {

	public ObjectBean object;
	public String message;
	public int code;

	public static class ListBean {
		public int h1;
		public int h2;
		public int h3;
		public int id;
		public String organName;
		public int r1;
		public int r2;
		public int s1;
		public int s2;
		public int s3;
		public int st;
		public int t1;
		public int t2;
		public int t3;
		public String userName;
	}

	public static class ObjectBean {

		public List<ListBean> list;
		public int pages;
	}
}
