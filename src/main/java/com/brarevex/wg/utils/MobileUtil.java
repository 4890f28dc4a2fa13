/*
 * A thin entry point for phone checks that adds no logic of its own.
 */
package com.brarevex.wg.utils;

public class MobileUtil {

    // 校验手机号，规则同 StringUtil.isMobileNO
    public static boolean checkPhone(String phone) {
        return StringUtil.isMobileNO(phone);
    }
}
