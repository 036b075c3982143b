/*
 * A flat Serializable record for one member, with public string fields read and written directly.
 */
package com.quaravel.lib_bean.bean.lanzhi;

import java.io.Serializable;

public class MyMemberInfo implements Serializable {

    public String pjid;
    // 头像图片地址
    public String txurl;
    // 用户编号
    public String userId;
    // 关联会员/升级会员/导流会员 A/B/C
    public String xbdj;
    // 用户名称
    public String yhmc;

}
