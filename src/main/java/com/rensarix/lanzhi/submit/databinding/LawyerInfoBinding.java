/*
 * Declares the binding for a lawyer-certificate layout. It holds the bindable SubmitInfo and
 * SubmitViewModel, exposes one status TextView, and leaves both setters to the concrete binding.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;

public abstract class LawyerInfoBinding extends ViewDataBinding {

    @Bindable
    protected SubmitInfo submitInfo;

    @Bindable
    protected SubmitViewModel viewModel;

    public final TextView tvPrimary;

    /**
     * tvPrimary is passed in from the concrete binding's mapped views.
     */
    protected LawyerInfoBinding(Object bindingComponent, View root, int localFieldCount,
                                TextView tvPrimary) {
        super(bindingComponent, root, localFieldCount);
        this.tvPrimary = tvPrimary;
    }

    public abstract void setSubmitInfo(SubmitInfo submitInfo);

    public abstract void setViewModel(SubmitViewModel viewModel);
}
