/*
 * Holds a list of exam papers, each with start and stop times, an answer-time limit, a question
 * count, a score per question and a pass score.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class GainPaperListRecord {
	public int code;
	public String message;
	public List<ObjectBean> object;

	public static class ObjectBean {
		public int id;
		// 试卷名称
		public String exampaperName;
		// 考试题目id
		public String examQuizIds;
		// 考试答题时间（分钟）
		public int answertimeRange;
		// 考试开始时间
		public String startTime;
		// 考试结束时间
		public String stopTime;
		// 题目数量
		public int titleCount;
		// 单个题目分数
		public int titleScore;
		// 及格分数
		public int passScore;
		public int createuserId;
		public String createUserName;
		// 是否被答过
		public int already;
		/**
		 * A String field, not a method, despite its name.
		 */
		public String getCurrentTime;
		public int enterpriseId;
	}
}
