/*
 * Abstract binding holder for an account verification view: it keeps the bindable
 * AccountVerifyInfo and final references to a layout, a text view and a HyxCommonButton, all
 * handed in once by a subclass through the protected constructor. The setter is abstract, so the
 * subclass decides how setting the info marks bindings dirty and rebinds, while the getter only
 * returns the stored field.
 */
package com.rensarix.lanzhi_mine.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lib_bean.bean.mine.AccountVerifyInfo;
import com.rensarix.commonui.view.HyxCommonButton;

/**
 * Filename:    AccountVerifyBinding
 * Description: 账户认证状态控件
 */
public abstract class AccountVerifyBinding extends ViewDataBinding {

    @Bindable
    protected AccountVerifyInfo accountVerifyInfo;

    public abstract void setAccountVerifyInfo(AccountVerifyInfo accountVerifyInfo);

    public AccountVerifyInfo getAccountVerifyInfo() {
        return accountVerifyInfo;
    }

    public final LinearLayout verifyLayout;

    public final TextView verifyText;

    public final HyxCommonButton verifyButton;

    protected AccountVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayout verifyLayout, TextView verifyText, HyxCommonButton verifyButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.verifyLayout = verifyLayout;
        this.verifyText = verifyText;
        this.verifyButton = verifyButton;
    }
}
