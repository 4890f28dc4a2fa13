/*
 * Holds one exam result with a status code and message: the record wraps a single ObjectBean
 * rather than a page of rows. Every getter returns what its setter last stored, and nothing is
 * derived or checked. Callers must null-check getObject() before reading the result.
 */
package com.brarevex.wg.modle.bean.other;

public class EnterCheckRecord {

	/**
	 * Defaults to 0 until set, which cannot be told apart from an explicit 0.
	 */
	private int code;
	private String message;
	private ObjectBean object;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public ObjectBean getObject() {
		return object;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setObject(ObjectBean object) {
		this.object = object;
	}

	/**
	 * Scores and counts are stored side by side but never related. No pass or fail flag is
	 * computed from score and passingScore, and itemCount times itemScore is not checked against
	 * score.
	 */
	public static class ObjectBean {

		/**
		 * Kept as a String alongside the int answerUseTime; the two are stored independently and
		 * never converted into each other.
		 */
		private String answerTimeTerm;
		private int answerUseTime;
		private String createTime;
		/**
		 * cusEntId, cusEntName, outEntId and outEntName are typed Object and accept any value, so
		 * callers check the runtime type before casting.
		 */
		private Object cusEntId;
		private Object cusEntName;
		private int examPaperId;
		private String examPaperName;
		private int examType;
		/**
		 * The quiz id and answer lists are each held as a single String. Nothing here splits or
		 * parses them, so callers must split them themselves and handle null or empty values.
		 */
		private String falseQuizIds;
		private int id;
		private int itemCount;
		private int itemScore;
		private Object outEntId;
		private Object outEntName;
		private int passingScore;
		private String quizAnswers;
		private String quizIds;
		private int score;
		private String trueQuizIds;
		private int userId;
		private String userName;

		public String getAnswerTimeTerm() {
			return answerTimeTerm;
		}

		public int getAnswerUseTime() {
			return answerUseTime;
		}

		public String getCreateTime() {
			return createTime;
		}

		public Object getCusEntId() {
			return cusEntId;
		}

		public Object getCusEntName() {
			return cusEntName;
		}

		public int getExamPaperId() {
			return examPaperId;
		}

		public String getExamPaperName() {
			return examPaperName;
		}

		public int getExamType() {
			return examType;
		}

		public String getFalseQuizIds() {
			return falseQuizIds;
		}

		public int getId() {
			return id;
		}

		public int getItemCount() {
			return itemCount;
		}

		public int getItemScore() {
			return itemScore;
		}

		public Object getOutEntId() {
			return outEntId;
		}

		public Object getOutEntName() {
			return outEntName;
		}

		public int getPassingScore() {
			return passingScore;
		}

		public String getQuizAnswers() {
			return quizAnswers;
		}

		public String getQuizIds() {
			return quizIds;
		}

		public int getScore() {
			return score;
		}

		public String getTrueQuizIds() {
			return trueQuizIds;
		}

		public int getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setAnswerTimeTerm(String answerTimeTerm) {
			this.answerTimeTerm = answerTimeTerm;
		}

		public void setAnswerUseTime(int answerUseTime) {
			this.answerUseTime = answerUseTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setCusEntId(Object cusEntId) {
			this.cusEntId = cusEntId;
		}

		public void setCusEntName(Object cusEntName) {
			this.cusEntName = cusEntName;
		}

		public void setExamPaperId(int examPaperId) {
			this.examPaperId = examPaperId;
		}

		public void setExamPaperName(String examPaperName) {
			this.examPaperName = examPaperName;
		}

		public void setExamType(int examType) {
			this.examType = examType;
		}

		public void setFalseQuizIds(String falseQuizIds) {
			this.falseQuizIds = falseQuizIds;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setItemCount(int itemCount) {
			this.itemCount = itemCount;
		}

		public void setItemScore(int itemScore) {
			this.itemScore = itemScore;
		}

		public void setOutEntId(Object outEntId) {
			this.outEntId = outEntId;
		}

		public void setOutEntName(Object outEntName) {
			this.outEntName = outEntName;
		}

		public void setPassingScore(int passingScore) {
			this.passingScore = passingScore;
		}

		public void setQuizAnswers(String quizAnswers) {
			this.quizAnswers = quizAnswers;
		}

		public void setQuizIds(String quizIds) {
			this.quizIds = quizIds;
		}

		public void setScore(int score) {
			this.score = score;
		}

		public void setTrueQuizIds(String trueQuizIds) {
			this.trueQuizIds = trueQuizIds;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}
}
