/*
 * Null-safe emptiness check for any CharSequence: true only for a non-null sequence of positive
 * length.
 */
package com.quaravel.libs.common.kotlin.util;

public final class CharSequenceUtils {

    /**
     * CharSequence是否非空
     */
    public static final boolean isNotEmpty(CharSequence str) {
        return str != null && str.length() > 0;
    }
}
