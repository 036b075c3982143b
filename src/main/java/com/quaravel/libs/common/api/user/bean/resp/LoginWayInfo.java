/*
 * Carries one user's login-way record as serializable public strings: dldx plus three third-party
 * ids. toString prints all five fields.
 */
package com.quaravel.libs.common.api.user.bean.resp;

import java.io.Serializable;

public class LoginWayInfo implements Serializable {
    private static final long serialVersionUID = -5986120312799936122L;
    public String userId;

    //登录WAY（小秘无此信息）
    public String dldx;
    public String unionid;
    public String openid;
    public String aliuserid;


    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, because string concatenation turns
        // null into "null".
        return "LoginWayInfo{" +
                "userId='" + userId + '\'' +
                ", dldx='" + dldx + '\'' +
                ", unionid='" + unionid + '\'' +
                ", openid='" + openid + '\'' +
                ", aliuserid='" + aliuserid + '\'' +
                '}';
    }
}
