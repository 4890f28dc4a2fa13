/*
 * Holds three integer counts under a code and message in public fields, with no logic.
 */
package com.brarevex.wg.modle.bean.other;

public class EnterpriseHiddenCountRecord {
	public int code;
	public String message;
	public ObjectBean object;

	public static class ObjectBean {

		public int acceptanceFailure;
		public int unAcceptance;
		public int unRectification;
	}
}
