/*
 * Holds the AuthInfoBean variable and four views shared with its subclass. The views are fixed in
 * the constructor, and the bean changes only through setAuthInfo, which the subclass implements.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi.submit.business.bean.AuthInfoBean;

public abstract class AuthInfoBindingBase extends ViewDataBinding {

    @Bindable
    protected AuthInfoBean authInfo;
    public final HyxCommonButton submitButton;
    public final LinearLayout contentLayout;
    public final TextView nameText;
    public final TextView codeText;

    protected AuthInfoBindingBase(Object bindingComponent, View root, int localFieldCount, HyxCommonButton submitButton, LinearLayout contentLayout, TextView nameText, TextView codeText) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.codeText = codeText;
    }

    public AuthInfoBean getAuthInfo() {
        return authInfo;
    }

    /**
     * An implementation must also mark the binding dirty and request a rebind; writing the field
     * alone leaves the views showing the old bean.
     */
    public abstract void setAuthInfo(AuthInfoBean authInfo);
}
