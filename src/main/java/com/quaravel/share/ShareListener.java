/*
 * Receives the success, error or cancel outcome of an SDK-backed share.
 */
package com.quaravel.share;

public interface ShareListener {
    void onSuccess();

    void onError(Throwable throwable);

    void onCancel();
}
