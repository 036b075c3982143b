/*
 * Declares the view model variable and the four view references of the category layout;
 * CategoryBinding fills them in its constructor and implements setViewModel.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;

public abstract class CategoryBindingBase extends ViewDataBinding {
    // variables
    @Bindable
    protected SubmitViewModel mViewModel;
    // views
    @NonNull
    public final TextView categoryErrorTip;
    @NonNull
    public final TextView categoryText;
    @NonNull
    public final EditText categoryInput;
    @NonNull
    public final HyxCommonButton tvNext;

    /**
     * The views arrive already located by the subclass's mapBindings call. localFieldCount tells
     * ViewDataBinding how many observed fields to track; CategoryBinding passes 1.
     */
    protected CategoryBindingBase(@Nullable Object bindingComponent, @NonNull View root,
                                  int localFieldCount, TextView categoryErrorTip, TextView categoryText,
                                  EditText categoryInput, HyxCommonButton tvNext) {
        super(bindingComponent, root, localFieldCount);
        this.categoryErrorTip = categoryErrorTip;
        this.categoryText = categoryText;
        this.categoryInput = categoryInput;
        this.tvNext = tvNext;
    }

    /**
     * In CategoryBinding this stores the model, sets dirty bit 0x2 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable com.rensarix.lanzhi.submit.business.api.SubmitViewModel ViewModel);
}
