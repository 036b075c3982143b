package com.rensarix.common_network;

/**
 * 公共网络的用户信息与错误回调，由应用在启动时设置到 CommonNetConfig
 */
public interface ErrorListener {
    String getMobile();

    String getAuthorization();

    String getUserId();

    String getZzdm();

    void onError(CommonResp resp);
}
