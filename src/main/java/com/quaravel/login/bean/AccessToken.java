package com.quaravel.login.bean;

/**
 * WeChat's OAuth answer to the sign-in code (sns/oauth2/access_token), read with Gson by
 * WXEntryActivity: the token and the user's openid.
 */
public class AccessToken {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
