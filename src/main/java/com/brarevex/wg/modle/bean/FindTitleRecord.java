/*
 * Wraps a code, a message and a list of FindExamQuizRecord.ObjectBean items.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class FindTitleRecord {
	public int code;
	public String message;
	public List<FindExamQuizRecord.ObjectBean> object;
}
