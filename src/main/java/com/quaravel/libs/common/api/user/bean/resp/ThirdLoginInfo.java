/*
 * Serializable holder of four public strings for a third-party login: uid, pjid, type and aqm.
 */
package com.quaravel.libs.common.api.user.bean.resp;

import java.io.Serializable;

public class ThirdLoginInfo implements Serializable {
    private static final long serialVersionUID = -5645269259512824958L;
    public String uid;
    public String pjid;//凭据id
    public String type;// 01（微信） 02（支付宝）
    public String aqm;// 加密了的

}
