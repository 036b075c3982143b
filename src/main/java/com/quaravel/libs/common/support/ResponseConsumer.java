/*
 * Success callback that unwraps a CommonResp: it passes the result on, or turns a failed or null
 * response into a ClientException.
 */
package com.quaravel.libs.common.support;

import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.exception.ClientException;

import io.reactivex.functions.Consumer;

/**
 * 网络请求的成功回调：state 为 "0" 时把 result 交给 onSuccess，
 * 否则抛出带响应体的 ClientException，由订阅时传入的 ErrorConsumer 处理。
 */
public abstract class ResponseConsumer<T> implements Consumer<CommonResp<T>> {

    @Override
    public void accept(CommonResp<T> resp) throws Exception {
        if (resp == null) {
            // A null response becomes a ClientException carrying ERROR_STATE_NULL and an empty
            // body.
            throw new ClientException(new CommonResp<>(ClientException.ERROR_STATE_NULL, ""));
        }
        if (!resp.isSuccess()) {
            throw new ClientException(resp);
        }
        onSuccess(resp.result);
    }

    protected abstract void onSuccess(T t);
}
