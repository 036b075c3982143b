/*
 * Single-method callback fired when a cross-process fetch has completed.
 */
package com.quaravel.libs.common.process.callback;

/**
 * 跨进程连接完成的回调
 */
public interface Callback2 {
    void onComplete();
}
