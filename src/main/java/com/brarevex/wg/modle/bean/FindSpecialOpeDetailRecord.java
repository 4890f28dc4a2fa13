/*
 * Holds a response with a code, a message and one operator certificate record, whose dates from
 * receipt through review to the validity range are all kept as strings.
 */
package com.brarevex.wg.modle.bean;

public class FindSpecialOpeDetailRecord {
	public int code;
	public String message;
	public ObjectBean object;

	public static class ObjectBean{
		public int id;
		public String employeeName;
		public String serialNumber;
		public String certificateCategory;
		public String allowOperatingItems;
		public String initialDateOfReceipt;
		public String reviewDate;
		public String reviewDeadLine;
		public String validityDateStart;
		public String validityDateEnd;
		public int enterpriseId;
	}
}
