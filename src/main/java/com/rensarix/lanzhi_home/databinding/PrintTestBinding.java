/*
 * Abstract view holder with four final views: a button, an image, a text and a list. A subclass
 * constructor looks them up from its layout and sets them once.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the print template list, the preview image of the chosen one, the test print and confirm buttons.
 */
public abstract class PrintTestBinding extends ViewDataBinding {
    public final com.rensarix.commonui.view.HyxCommonButton confirmBtn;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView printTest;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * The subclass passes the views in parameter order confirmBtn, imageView, printTest,
     * recyclerView, which differs from their slot order in the layout map.
     */
    protected PrintTestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.rensarix.commonui.view.HyxCommonButton confirmBtn
        , android.widget.ImageView imageView
        , android.widget.TextView printTest
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmBtn = confirmBtn;
        this.imageView = imageView;
        this.printTest = printTest;
        this.recyclerView = recyclerView;
    }
}
