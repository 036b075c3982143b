/*
 * Raw Consumer for RxJava error callbacks; it runs a filter that subclasses can override, then the
 * shared default exception handling.
 */
package com.quaravel.libs.common.support;

import com.quaravel.libs.common.kotlin.util.NetworkExtKtKt;

import io.reactivex.functions.Consumer;

/**
 * 网络请求的错误回调。shouldHandle 返回 true 时交给 handleError 做默认处理：
 * ClientException 交给页面弹窗或 Toast，其它异常先换成对应的提示再交给页面。
 */
@SuppressWarnings("rawtypes")
public class ErrorConsumer implements Consumer {

    @Override
    public void accept(Object o) throws Exception {
        // The argument must be a Throwable; because the type is raw, the cast is only checked at
        // run time.
        Throwable t = (Throwable) o;
        if (shouldHandle(t)) {
            handleError(t);
        }
    }

    /**
     * 是否走默认的错误处理，子类可在此处做自己的处理并返回 false 跳过默认处理
     */
    public boolean shouldHandle(Throwable t) {
        return true;
    }

    /**
     * 默认的错误处理
     */
    public void handleError(Throwable t) {
        // A null throwable is skipped.
        if (t != null) {
            NetworkExtKtKt.handleException(t);
        }
    }
}
