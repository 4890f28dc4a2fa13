/*
 * Holds a response with one training item, its list of TraiQuizBean questions, and its total and
 * pass scores as ints.
 */
package com.brarevex.wg.modle.bean;

import java.util.ArrayList;

public class FindTrainAppItemRecord {
	public int code;
	public String message;
	public ObjectBean object;

	public static class ObjectBean {
		/**
		 * Boxed Integer, like isDeleted, so both can be null, whereas the int fields default to 0.
		 */
		public Integer id;
		public String title;
		public String category;
		public String teacher;
		public String content;
		public String mate;
		public int totalScore;
		public int passScore;
		public int enterId;
		public Integer isDeleted;
		public int createId;
		public String createName;
		public String createTime;
		public String users;
		public ArrayList<TraiQuizBean> traiItemQuizList;
	}
}
