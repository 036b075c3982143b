/*
 * Callback that receives each finished request's URL, form parameters and response text.
 */
package com.quaravel.libs.common.net;

import com.rensarix.analytics.HyxExtraNetBean;

/**
 * 每个请求结束后收到请求地址、请求参数和响应内容
 */
public interface NetEventListener {
    void onNetEvent(HyxExtraNetBean bean);
}
