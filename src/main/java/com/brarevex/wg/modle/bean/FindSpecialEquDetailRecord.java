/*
 * Holds a response with a code, a message and one equipment record. The record's nested logs list
 * carries that equipment's inspection entries. Every field is public and filled directly, and
 * dates are kept as strings.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class FindSpecialEquDetailRecord {
	public int code;
	public String message;
	public ObjectBean object;

	public static class ObjectBean{
		public int id;
		public int enterpriseId;
		public String name;
		public String cerificateNumber;
		public String cerificateName;
		public String model;
		public String serialNumber;
		public String internalSerialNumber;
		public String manfacturingUnit;
		public String manfactureDate;
		public String placeOfUse;
		public String putIntoUseDate;
		public String detectionCycle;
		public String lastesDetectionDate;
		public String nextDetectionDeadline;
		/**
		 * Typed Object, so its runtime type must be checked before it is used.
		 */
		public Object state;
		public int inchargePersonId;
		public String userName;
		public List<LogsBean> logs;

		public static class LogsBean{
			public int id;
			public int equipmentId;
			public String detecttionDate;
			public String detectionUnit;
			public String detectionDeadline;
			public String remark;
		}
	}
}
