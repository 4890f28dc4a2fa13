/*
 * Carries only a code and message, because its ObjectBean declares no fields.
 */
package com.brarevex.wg.modle.bean.other;

public class ErrorLogBean {

	public int code;
	public String message;
	public ObjectBean object;

	public static class ObjectBean {
	}
}
