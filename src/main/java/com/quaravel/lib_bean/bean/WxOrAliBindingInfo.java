/*
 * Carries a user id, a mobile number and pjId as public fields, with no logic.
 */
package com.quaravel.lib_bean.bean;

public class WxOrAliBindingInfo {
    public String userId;
    public String mobile;//手机号
    public String pjId;
}
