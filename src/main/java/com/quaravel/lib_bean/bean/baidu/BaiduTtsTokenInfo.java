package com.quaravel.lib_bean.bean.baidu;

/**
 * The speech service's token answer: the access token that a voice download sends back.
 */
public class BaiduTtsTokenInfo {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
