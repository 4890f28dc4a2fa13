package com.brarevex.wg.modle.bean.other;

/**
 * 未用
 */

public class SearchUsersRecord {
}
