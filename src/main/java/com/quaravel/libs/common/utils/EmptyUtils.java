/*
 * Null-tolerant emptiness test over several kinds of value, tried in order: CharSequence length,
 * Collection, Map, then arrays through reflection so that primitive arrays work too.
 */
package com.quaravel.libs.common.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空：null、空字符串、空集合、空 Map、空数组都算空
 */
public class EmptyUtils {

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Any other object, and any array with at least one element, counts as not empty.
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }
}
