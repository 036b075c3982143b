/*
 * Abstract base for a merchant-category binding. It holds the bindable SubmitViewModel in
 * mViewModel, and subclasses implement setViewModel to store it and schedule a rebind.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;

public abstract class BusinessTypeBinding extends ViewDataBinding {
    @Bindable
    protected SubmitViewModel mViewModel;
    protected BusinessTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
    public abstract void setViewModel(@Nullable SubmitViewModel viewModel);
}
