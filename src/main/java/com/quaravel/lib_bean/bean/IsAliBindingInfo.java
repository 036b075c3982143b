/*
 * Plain holder of a boolean flag and three strings: mobile, pjId and userid.
 */
package com.quaravel.lib_bean.bean;

public class IsAliBindingInfo {
    public boolean flag;
    public String mobile;
    public String pjId;
    public String userid;
}
