/*
 * Declares the abstract data-binding holder for the sign-state layout. It keeps the five view
 * references given to its constructor and the bound SignInfoViewModel. A subclass implements
 * setViewModel and the binding logic that reads this field.
 */
package com.rensarix.lanzhi_mine.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_mine.viewmodel.SignInfoViewModel;

/**
 * Description: 签到信息状态控件
 * Filename: SignStateBinding
 */
public abstract class SignStateBinding extends ViewDataBinding {

    /**
     * May be null; executeBindings in the implementation then hides the placeholder and state
     * text and clears the text.
     */
    @Bindable
    protected SignInfoViewModel viewModel;

    /**
     * Implementations store the model, mark it dirty and request a rebind. The getter below only
     * returns the stored field.
     */
    public abstract void setViewModel(SignInfoViewModel viewModel);

    public SignInfoViewModel getViewModel() {
        return viewModel;
    }

    public final TextView stateText;

    public final LinearLayout contentLayout;

    public final TextView streetText;

    public final RelativeLayout authLayout;

    public final TextView authText;

    protected SignStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView stateText, LinearLayout contentLayout, TextView streetText, RelativeLayout authLayout, TextView authText) {
        // The views arrive already resolved by the subclass from the inflated layout. The base
        // class receives the count of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.stateText = stateText;
        this.contentLayout = contentLayout;
        this.streetText = streetText;
        this.authLayout = authLayout;
        this.authText = authText;
    }
}
