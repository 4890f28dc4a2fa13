/*
 * Wraps a code, a message and a list of FindExamQuizRecord.ObjectBean items.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class GainPaperRecord {
	public int code;
	public String message;
	public List<com.brarevex.wg.modle.bean.FindExamQuizRecord.ObjectBean> object;
}
