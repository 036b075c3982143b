/*
 * Declares the binding for a business-info layout. It holds the bindable SubmitInfo and
 * SubmitViewModel that a concrete binding reads, exposes two status TextViews to callers, and
 * leaves both setters abstract so the concrete binding can mark itself dirty and rebind.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;

public abstract class BusinessInfoBinding extends ViewDataBinding {

    @Bindable
    protected SubmitInfo submitInfo;

    @Bindable
    protected SubmitViewModel viewModel;

    public final TextView tvPrimary;

    public final TextView tvSecondary;

    /**
     * The two TextViews are handed in by the concrete binding from its mapped views.
     */
    protected BusinessInfoBinding(Object bindingComponent, View root, int localFieldCount,
                                  TextView tvPrimary,
                                  TextView tvSecondary) {
        super(bindingComponent, root, localFieldCount);
        this.tvPrimary = tvPrimary;
        this.tvSecondary = tvSecondary;
    }

    public abstract void setSubmitInfo(SubmitInfo submitInfo);

    public abstract void setViewModel(SubmitViewModel viewModel);
}
