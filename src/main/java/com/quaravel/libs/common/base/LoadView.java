package com.quaravel.libs.common.base;

import android.content.Context;

/**
 * @Desc: 废弃
 */
@Deprecated
public interface LoadView<V> {

    void detachView();

    /**
     * Takes the view, typed by V, that the presenter works for.
     */
    void attachView(V view);

    void attachContext(Context context);
}
