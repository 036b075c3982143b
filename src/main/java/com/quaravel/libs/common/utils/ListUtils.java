/*
 * Null-tolerant wrappers over Collection.isEmpty and size that treat a null collection as empty
 * with size 0.
 */
package com.quaravel.libs.common.utils;

import java.util.Collection;

/**
 * 集合工具类
 */
public class ListUtils {

    /**
     * null 或没有元素时为 true
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 元素个数，null 为 0
     */
    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }
}
