/*
 * Serializable member and account details that also answer GroupPhotoInteface. The answer is
 * derived only from the bjhy flag.
 */
package com.quaravel.lib_bean.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class QueryMemberInfo implements GroupPhotoInteface, Serializable {
    private static final long serialVersionUID = -2228336950011554778L;

    public String khzj;
    public String khzjh;
    public String ztmc;
    public String corporationFull;//法人姓名
    public String zhkhm;//账户开户名
    public String zhh;//银行账户
    public String bankCardFull;//银行名称
    public String sltp;
    public String slwz;
    public String ztId;
    public String bjhy;//标记，1是，0否 集团入网标识

    @Override
    public boolean needGroupPhoto() {
        // TextUtils.equals treats null safely, so this is true only when bjhy is exactly "1";
        // null, "0" or "" give false.
        return TextUtils.equals(bjhy, "1");
    }

}
