/*
 * Callback for a changed string key and value; the default implementation ignores it.
 */
package com.quaravel.libs.common.base;

public interface PairListener {
    default void onPairChanged(String dataKey, String data) {
    }
}
