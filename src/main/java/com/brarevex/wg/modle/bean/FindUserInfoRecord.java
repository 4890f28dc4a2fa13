/*
 * Holds a list of users. Each user derives an uppercase sort key, pyName, and a firstLetter from
 * its name in setUserName, and compareTo orders users by these fields so a list sorts
 * alphabetically with '#' entries first.
 */
package com.brarevex.wg.modle.bean;

import android.text.TextUtils;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.List;

public class FindUserInfoRecord {
	public int code;
	public String message;
	public List<ObjectBean> object;

	public static class ObjectBean implements Comparable<ObjectBean> {
		public String pyName; // 存放汉字的拼音
		public char firstLetter; // 存放首字母 (compareTo用)
		public int userId;
		public String userName;
		public int orgId;
		public String organName;
		public String appoName; // 岗位名称
		public String phone;

		// 作用是: 汉字转换成拼音
		public void setUserName(String userName) {
			// Spaces are removed before the first-letter test, so "  li ming" gives pyName
			// "LIMING" and firstLetter 'L'. The name must not be null, because replace is called
			// on it.
			this.userName = userName;
			String tools = userName.replace(" ", ""); // 去掉空格
			if(!TextUtils.isEmpty(tools)){
				String convert = tools.substring(0, 1).toUpperCase();
				if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(convert)) {
					// 如果字符串的第一个字符原本是 A-Z 的,就全部字符转大写
					pyName = tools.toUpperCase();
					firstLetter = convert.charAt(0);
				} else {
					// 不是以 A-Z的话,就获取汉字拼音
					pyName = PinYinUtil.getInstance().covertHanziToPinyinUpCase(tools);
					// An empty pinyin result and a name that is empty after spaces are removed
					// both end as pyName "#" with firstLetter '#'.
					if(TextUtils.isEmpty(pyName)) {
						pyName =  "#";
						firstLetter = '#'; // 拼音为空时,设置为 '#'
					} else {
						char firstLetterChar = pyName.charAt(0);
						if (firstLetterChar >= 'A' && firstLetterChar <= 'Z') {
							// 判断第一个字符是不是在 A-Z的范围内
							firstLetter = firstLetterChar;
						} else {
							// 不是以 A-Z开头,设置为 '#'
							firstLetter = '#';
						}
					}
				}
			} else {
				pyName = "#";
				firstLetter = '#';
			}

		}

		@Override
		public int compareTo(ObjectBean another) {
			// '#' 开头的排在前面
			if (("#".equals(this.pyName) || this.firstLetter == '#') && another.firstLetter != '#') {
				return -1;
			}
			if (this.firstLetter == another.firstLetter) {
				return pyName.compareTo(another.pyName);
			}
			return this.firstLetter - another.firstLetter;

		}
	}

}
