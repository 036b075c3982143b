/*
 * Declares the binding for a four-tab layout. It exposes four LinearLayout containers and four
 * TextViews and holds a bindable SubmitViewModel whose setter a concrete binding must implement.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;

public abstract class SubmitTabBinding extends ViewDataBinding {

    public final LinearLayout llFirst;
    public final LinearLayout llSecond;
    public final LinearLayout llThird;
    public final LinearLayout llFourth;
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final TextView tvThird;
    public final TextView tvFourth;

    /**
     * Read by the concrete binding and assigned through setViewModel.
     */
    @Bindable
    protected SubmitViewModel viewModel;

    /**
     * The eight views arrive as the first to fourth containers, then the first to fourth labels,
     * and are kept as final public fields so callers can reach them directly. localFieldCount is
     * passed on to ViewDataBinding unchanged.
     */
    protected SubmitTabBinding(Object bindingComponent, View root, int localFieldCount,
                               LinearLayout llFirst,
                               LinearLayout llSecond,
                               LinearLayout llThird,
                               LinearLayout llFourth,
                               TextView tvFirst,
                               TextView tvSecond,
                               TextView tvThird,
                               TextView tvFourth) {
        super(bindingComponent, root, localFieldCount);
        this.llFirst = llFirst;
        this.llSecond = llSecond;
        this.llThird = llThird;
        this.llFourth = llFourth;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
    }

    public abstract void setViewModel(SubmitViewModel viewModel);
}
