/*
 * Holds the three variables and nine view references of the sign-confirm layout; three of those
 * references are nested bindings for included layouts. The constructor stores each reference and
 * links each nested binding to this one. setEmployeeInfo, setSubmitInfo and setViewModel are left
 * to the concrete binding.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.commonui.view.HyxCommonButton;

public abstract class SignConfirmBindingBase extends ViewDataBinding {
    // variables
    @Bindable
    protected com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo mEmployeeInfo;
    @Bindable
    protected com.rensarix.business_common.bean.SubmitInfo mSubmitInfo;
    @Bindable
    protected com.rensarix.lanzhi.submit.business.api.SubmitViewModel mViewModel;
    // views
    @NonNull
    public final BusinessTypeBinding stallUpgrade;
    @NonNull
    public final SubmitTabBinding confirmZh;
    @NonNull
    public final SubmitFormBinding2 confirmZz;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvSignConfirm;
    @NonNull
    public final HyxCommonButton saveOrSubmit;
    @NonNull
    public final LinearLayout vpAgree;
    @NonNull
    public final LinearLayout vpP2;
    @NonNull
    public final LinearLayout vpP3;

    /**
     * confirmZh comes before confirmZz here, and SignConfirmBinding passes slot 12 and then slot
     * 11 to match. Both types are bindings, so keep the two lists in step when editing.
     */
    protected SignConfirmBindingBase(@Nullable Object bindingComponent, @NonNull View root,
                                     int localFieldCount, BusinessTypeBinding stallUpgrade, SubmitTabBinding confirmZh,
                                     SubmitFormBinding2 confirmZz, TextView title, TextView tvSignConfirm,
                                     HyxCommonButton saveOrSubmit, LinearLayout vpAgree, LinearLayout vpP2,
                                     LinearLayout vpP3) {
        super(bindingComponent, root, localFieldCount);
        this.stallUpgrade = stallUpgrade;
        // setContainedBinding links the include to this binding, so the include's rebind requests
        // go through this parent and its bindings run from the parent's executeBindings.
        setContainedBinding(this.stallUpgrade);
        this.confirmZh = confirmZh;
        setContainedBinding(this.confirmZh);
        this.confirmZz = confirmZz;
        setContainedBinding(this.confirmZz);
        this.title = title;
        this.tvSignConfirm = tvSignConfirm;
        this.saveOrSubmit = saveOrSubmit;
        this.vpAgree = vpAgree;
        this.vpP2 = vpP2;
        this.vpP3 = vpP3;
    }

    /**
     * The concrete binding decides which views and includes each of these three setters refreshes.
     */
    public abstract void setEmployeeInfo(@Nullable com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo EmployeeInfo);

    public abstract void setSubmitInfo(@Nullable com.rensarix.business_common.bean.SubmitInfo SubmitInfo);

    public abstract void setViewModel(@Nullable com.rensarix.lanzhi.submit.business.api.SubmitViewModel ViewModel);
}
