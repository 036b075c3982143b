/*
 * Callback interface with one method, called when an operation finishes.
 */
package com.quaravel.lanzhi.mvp.view.callback;

public interface ViewCallback {
    /**
     * 操作完成
     */
    void onDone();
}
