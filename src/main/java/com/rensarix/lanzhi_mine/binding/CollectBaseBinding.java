/*
 * Abstract base for the payment code management layout. It holds eight view references: text,
 * image, list and frame containers. Each field is final and set once from the matching constructor
 * parameter, so a subclass must pass the views in exactly this parameter order.
 */
package com.rensarix.lanzhi_mine.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * 收款码管理页
 */
public abstract class CollectBaseBinding extends ViewDataBinding {
    public final android.widget.TextView codeNumText;

    public final android.widget.ImageView commonQrImage;

    public final android.widget.TextView maxTipText;

    public final android.widget.TextView nameText;

    public final android.widget.ImageView qrcodeImage;

    /**
     * The RecyclerView only comes from the layout; no adapter is attached here.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final android.widget.FrameLayout saveContainer;

    public final android.widget.FrameLayout templateContainer;

    /**
     * The subclass fills these parameters from mapped slots 1 to 8, in the order listed.
     */
    protected CollectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView codeNumText, android.widget.ImageView commonQrImage, android.widget.TextView maxTipText, android.widget.TextView nameText, android.widget.ImageView qrcodeImage, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.FrameLayout saveContainer, android.widget.FrameLayout templateContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeNumText = codeNumText;
        this.commonQrImage = commonQrImage;
        this.maxTipText = maxTipText;
        this.nameText = nameText;
        this.qrcodeImage = qrcodeImage;
        this.recyclerView = recyclerView;
        this.saveContainer = saveContainer;
        this.templateContainer = templateContainer;
    }
}
