/*
 * Parameters passed to an H5 page. Each instance captures the session token and mobile number when
 * it is constructed, so it must be rebuilt after the session changes.
 */
package com.quaravel.libs.common.ljctemp;

import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.bean.Constant;

import java.io.Serializable;

/**
 * 调用h5页面，需要传递的参数
 */

public class JsBaseBean implements Serializable {
    private static final long serialVersionUID = -1865999377573629022L;

    /**
     * 系统类型 A：安卓
     */
    public String dt = "A";

    /**
     * 当前APP版本
     */
    public String version = Constant.VERSION_NAME;

    /**
     * 用户token
     */
    public String token = UserSession.getAuthorization();
    /**
     * 用户手机
     */
    public String mobile = UserSession.getMobile();

    /**
     * 容器使用类型
     */
    public String container = "3";
}
