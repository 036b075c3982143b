/*
 * Shared plumbing for the per-platform share classes. Each of them builds ShareParams and calls
 * share, which passes the params to JShareInterface and maps its PlatActionListener callbacks onto
 * the caller's ShareListener.
 */
package com.quaravel.share.platform;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;

import com.quaravel.share.ShareListener;

import java.util.HashMap;

public class BaseShare {

    protected static void share(String platformName, ShareParams shareParams, ShareListener listener) {
        // A null listener throws RuntimeException, but only after a subclass's own empty-input
        // guards have passed. Empty input therefore returns silently even without a listener.
        if (listener == null) {
            throw new RuntimeException("HyxShareListener should not be null");
        }

        // The SDK's action codes, result map and error codes are dropped, and only the throwable
        // reaches onError.
        JShareInterface.share(platformName, shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                listener.onSuccess();
            }

            @Override
            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                listener.onError(throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                listener.onCancel();
            }
        });
    }
}
