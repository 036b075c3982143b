/*
 * Holds two TextView references, leftText and rightText. A subclass binding supplies them along
 * with the local field count, which is passed on to ViewDataBinding.
 */
package com.rensarix.lanzhi_liuliang.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;

    protected TwoTextBaseBinding(Object bindingComponent, View root, int localFieldCount, @NonNull TextView leftText, @NonNull TextView rightText) {
        super(bindingComponent, root, localFieldCount);
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
