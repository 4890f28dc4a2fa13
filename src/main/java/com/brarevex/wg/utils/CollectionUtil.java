/*
 * Checks collections without a separate null test; null counts as empty.
 */
package com.brarevex.wg.utils;

import java.util.Collection;

public class CollectionUtil {

    // 非空且至少有一个元素
    public static boolean notEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
