/*
 * Declares the abstract binding holder for the submit-confirmation screen. It holds four nested
 * bindings for included layouts, the sign title and sign-confirm texts, the next button, two
 * LinearLayouts and three bindable variables. The constructor stores each view and registers each
 * nested binding as contained right after storing it. A subclass implements the three abstract
 * setters and turns the variables into view state.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;

public abstract class BaseSubmitBinding extends ViewDataBinding {
    @NonNull
    public final com.rensarix.lanzhi.submit.databinding.BusinessInfoBinding includeConfirmDp;
    @NonNull
    public final com.rensarix.lanzhi.submit.databinding.LawyerInfoBinding includeConfirmJyz;
    @NonNull
    public final com.rensarix.lanzhi.submit.databinding.SubmitTabBinding includeConfirmZh;
    @NonNull
    public final com.rensarix.lanzhi.submit.databinding.SubmitFormBinding2 includeConfirmZz;
    @NonNull
    public final TextView tvSignTitle;
    @NonNull
    public final android.widget.TextView tvSignConfirm;
    @NonNull
    public final com.rensarix.commonui.view.HyxCommonButton btnNext;
    @NonNull
    public final LinearLayout vpAgree;
    @NonNull
    public final LinearLayout layoutBottom;
    /**
     * These bindable fields are written only through the subclass setters and read during its
     * executeBindings pass. Each of them may be null.
     */
    @Bindable
    protected SubmitInfo mSubmitInfo;
    @Bindable
    protected SubmitViewModel mViewModel;
    @Bindable
    protected EmployeeInfo mEmployeeInfo;

    protected BaseSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                com.rensarix.lanzhi.submit.databinding.BusinessInfoBinding includeConfirmDp,
                                com.rensarix.lanzhi.submit.databinding.LawyerInfoBinding includeConfirmJyz,
                                com.rensarix.lanzhi.submit.databinding.SubmitTabBinding includeConfirmZh,
                                com.rensarix.lanzhi.submit.databinding.SubmitFormBinding2 includeConfirmZz,
                                TextView tvSignTitle, android.widget.TextView tvSignConfirm,
                                com.rensarix.commonui.view.HyxCommonButton btnNext, LinearLayout vpAgree,
                                LinearLayout layoutBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeConfirmDp = includeConfirmDp;
        // setContainedBinding makes this binding the parent of the nested one, so a rebind the
        // nested binding requests goes through this binding's pending pass. The same call follows
        // each of the four includes.
        setContainedBinding(this.includeConfirmDp);
        this.includeConfirmJyz = includeConfirmJyz;
        setContainedBinding(this.includeConfirmJyz);
        this.includeConfirmZh = includeConfirmZh;
        setContainedBinding(this.includeConfirmZh);
        this.includeConfirmZz = includeConfirmZz;
        setContainedBinding(this.includeConfirmZz);
        this.tvSignTitle = tvSignTitle;
        this.tvSignConfirm = tvSignConfirm;
        this.btnNext = btnNext;
        this.vpAgree = vpAgree;
        this.layoutBottom = layoutBottom;
    }

    /**
     * The setters are abstract so that the implementing class decides which dirty bit each
     * variable sets before it requests a rebind.
     */
    public abstract void setEmployeeInfo(@Nullable EmployeeInfo employeeInfo);

    public abstract void setSubmitInfo(@Nullable SubmitInfo submitInfo);

    public abstract void setViewModel(@Nullable SubmitViewModel viewModel);
}
