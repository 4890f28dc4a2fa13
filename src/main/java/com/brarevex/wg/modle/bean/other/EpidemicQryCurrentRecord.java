/*
 * Holds current integer counts under a code and message in public fields, with no logic.
 */
package com.brarevex.wg.modle.bean.other;

public class EpidemicQryCurrentRecord {

	public int code;
	public String message;
	public ObjectBean object;

	public static class ObjectBean {

		public String applyDate;
		public String areaCode;
		public String createDate;
		/**
		 * Each count has a twin with the Bef suffix. No difference between a pair is computed
		 * here.
		 */
		public int dead;
		public int deadBef;
		public int enterpriseId;
		public int fix;
		public int fixBef;
		public int id;
		public int ok;
		public int okBef;
		public int serious;
		public int seriousBef;
		public int susp;
		public int suspBef;
		public String updateDate;
	}
}
