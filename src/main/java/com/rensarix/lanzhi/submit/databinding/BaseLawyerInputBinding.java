/*
 * Declares the abstract data-binding holder for a layout made of a LinearLayout container and one
 * EditText, with a bindable SubmitViewModel slot. The constructor only stores the two views after
 * the ViewDataBinding base has been set up, and a subclass performs the actual binding.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;

public abstract class BaseLawyerInputBinding extends ViewDataBinding {
    @NonNull
    public final EditText etName;
    @NonNull
    public final LinearLayout llContainer;
    @Bindable
    protected SubmitViewModel mViewModel;

    protected BaseLawyerInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     EditText etName, LinearLayout llContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.llContainer = llContainer;
    }
}
