/*
 * Same four public fields as IsAliBindingInfo: flag, mobile, pjId and userid.
 */
package com.quaravel.lib_bean.bean;

public class IsWxBindingInfo {

    public boolean flag;
    public String mobile;
    public String pjId;
    public String userid;
}
