/*
 * Abstract binding base exposing a final title TextView supplied by subclasses and a bindable
 * SubmitViewModel field. It declares no setter for mViewModel.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;

public abstract class ItemBinding extends ViewDataBinding {

    @Bindable
    protected SubmitViewModel mViewModel;

    public final TextView tvTitle;

    protected ItemBinding(Object bindingComponent, View root, int localFieldCount,
                          TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
    }

}
