/*
 * Holds a response listing video entries, each with plain and HD addresses for both http and rtmp,
 * plus a device id and channel.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class FindVideosRecord {
	public int code;
	public String message;
	public List<com.brarevex.wg.modle.bean.FindVideosRecord.ObjectBean> object;

	public static class ObjectBean {
		public int id;
		public int enterpriseId;
		public String videoName;
		public String http;
		public String rtmp;
		public String rtmpHd;
		public String httpHd;
		public String deviceId;
		public String deviceChannel;
	}
}
