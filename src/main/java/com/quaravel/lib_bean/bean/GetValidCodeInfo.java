/*
 * Serializable holder for one public string, errorCount, with a fixed serialVersionUID.
 */
package com.quaravel.lib_bean.bean;

import java.io.Serializable;

public class GetValidCodeInfo implements Serializable {
    private static final long serialVersionUID = -3878812772026875139L;
    //密码错误次数
    public String errorCount;
}
