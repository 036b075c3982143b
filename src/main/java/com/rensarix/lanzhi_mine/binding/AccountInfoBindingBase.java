/*
 * Declares the accountInfo variable and the two TextViews of the failure page. A subclass supplies
 * the views through the constructor and implements setAccountInfo, while getAccountInfo returns
 * whatever was last stored.
 */
package com.rensarix.lanzhi_mine.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * 账户部分失败页
 */
public abstract class AccountInfoBindingBase extends ViewDataBinding {

    @Bindable
    protected com.quaravel.lib_bean.bean.mine.AccountInfo accountInfo;

    public final android.widget.TextView callXiaoErButton;

    public final android.widget.TextView reApplyText;

    protected AccountInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView callXiaoErButton, android.widget.TextView reApplyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callXiaoErButton = callXiaoErButton;
        this.reApplyText = reApplyText;
    }

    public abstract void setAccountInfo(com.quaravel.lib_bean.bean.mine.AccountInfo accountInfo);

    public com.quaravel.lib_bean.bean.mine.AccountInfo getAccountInfo() {
        return accountInfo;
    }
}
