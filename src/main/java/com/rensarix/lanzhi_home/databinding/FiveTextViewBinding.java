/*
 * Declares the abstract binding type that holds five TextViews of one device record row as public
 * final fields. The protected constructor assigns each field once from the views a concrete
 * subclass finds in the inflated layout.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds five texts of a device record: the action, cashier id, device id, time and model.
 */
public abstract class FiveTextViewBinding extends ViewDataBinding {
    public final android.widget.TextView firstTextView;
    public final android.widget.TextView secondTextView;
    public final android.widget.TextView thirdTextView;
    public final android.widget.TextView fourthTextView;
    public final android.widget.TextView fifthTextView;
    /**
     * All five parameters are TextViews, so the compiler cannot catch a subclass passing them in
     * the wrong order. The first-to-fifth field names are the only guide to the order.
     */
    protected FiveTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView firstTextView
        , android.widget.TextView secondTextView
        , android.widget.TextView thirdTextView
        , android.widget.TextView fourthTextView
        , android.widget.TextView fifthTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
    }
}
