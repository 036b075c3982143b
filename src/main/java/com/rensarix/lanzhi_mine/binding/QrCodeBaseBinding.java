/*
 * Holds, as public final fields, the views of the authorization-info layout that a subclass finds
 * and passes in, so screen code can reach each widget without looking it up by id. The constructor
 * hands the binding component, root and local field count to ViewDataBinding and then stores each
 * view, and the fields never change after that.
 */
package com.rensarix.lanzhi_mine.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * 授权信息页
 */
public abstract class QrCodeBaseBinding extends ViewDataBinding {
    public final android.widget.TextView authList;

    public final android.widget.LinearLayout authedLayout;

    public final android.widget.TextView modifyText;

    public final android.widget.ImageView qrCodeBackground;

    public final android.widget.ImageView qrCodeImage;

    public final android.widget.FrameLayout qrCodeLayout;

    public final android.widget.ImageView qrCodeShowImage;

    public final android.widget.LinearLayout reCodeLayout;

    public final android.widget.TextView saveText;

    public final com.kyleduo.switchbutton.SwitchButton switchButton;

    /**
     * Each argument is stored as given: QrCodeBinding2 casts them from the array that mapBindings
     * fills, so a view passed in the wrong position would end up in the wrong field.
     */
    protected QrCodeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView authList, android.widget.LinearLayout authedLayout, android.widget.TextView modifyText, android.widget.ImageView qrCodeBackground, android.widget.ImageView qrCodeImage, android.widget.FrameLayout qrCodeLayout, android.widget.ImageView qrCodeShowImage, android.widget.LinearLayout reCodeLayout, android.widget.TextView saveText, com.kyleduo.switchbutton.SwitchButton switchButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authList = authList;
        this.authedLayout = authedLayout;
        this.modifyText = modifyText;
        this.qrCodeBackground = qrCodeBackground;
        this.qrCodeImage = qrCodeImage;
        this.qrCodeLayout = qrCodeLayout;
        this.qrCodeShowImage = qrCodeShowImage;
        this.reCodeLayout = reCodeLayout;
        this.saveText = saveText;
        this.switchButton = switchButton;
    }
}
