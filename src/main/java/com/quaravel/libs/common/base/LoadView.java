package com.quaravel.libs.common.base;

import android.content.Context;

/**
 * @Desc: 废弃
 */
@Deprecated
public interface LoadView<V> {

    void detachView();

    /**
     * Takes data typed by V; implementers decide how to show it.
     */
    void setViewData(V info);

    void attachContext(Context context);
}
