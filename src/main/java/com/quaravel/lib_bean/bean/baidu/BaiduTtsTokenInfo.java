/*
 * Holds the token string and its lifetime as a long. Both have getters only and stay null and 0
 * until set.
 */
package com.quaravel.lib_bean.bean.baidu;

import java.io.Serializable;

/**
 * 百度语音合成的访问令牌（oauth/2.0/token 的应答）
 */
public class BaiduTtsTokenInfo implements Serializable {

    private String access_token;
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }
}
