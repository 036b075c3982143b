/*
 * Builds the header values for web requests from the current session: the authorization token,
 * plus an organisation code when the session has one. fillBaseFields returns this, so it can be
 * chained straight after construction.
 */
package com.quaravel.libs.common.bean;

import android.text.TextUtils;

import com.quaravel.libs.common.api.user.room.UserSession;

import java.io.Serializable;

/**
 * @Desc: web端token的传参
 */
public class WebBaseHeader implements Serializable {
    /**
     * Authorization|token值
     */
    private String authorization;

    /**
     * router_org_code|组织代码
     */
    private String router_org_code;

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getRouter_org_code() {
        return router_org_code;
    }

    public void setRouter_org_code(String router_org_code) {
        this.router_org_code = router_org_code;
    }

    /**
     * authorization is overwritten on every call, but router_org_code is set only when the
     * session's zzdm is non-empty; otherwise it keeps any earlier value, or null.
     */
    public WebBaseHeader fillBaseFields() {
        authorization = UserSession.getAuthorization();
        if (!TextUtils.isEmpty(UserSession.getZzdm())) {
            router_org_code = UserSession.getZzdm();
        }
        return this;
    }
}
