/*
 * Abstract base for a license form binding. It declares three bindable inputs (a SubmitInfo, an
 * EmployeeInfo and a SubmitViewModel) with abstract setters, and holds four text views that
 * subclasses pass in through the constructor.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;

public abstract class SubmitFormBinding2 extends ViewDataBinding {

    @Bindable
    protected SubmitInfo mSubmitInfo;

    @Bindable
    protected EmployeeInfo mEmployeeInfo;

    @Bindable
    protected SubmitViewModel mViewModel;

    /**
     * These views are final and assigned only in the constructor, so a subclass must supply all
     * four when calling super.
     */
    public final TextView tvBusinessName;
    public final TextView tvRegisteredCapital;
    public final TextView tvMainBusiness;
    public final TextView tvBusinessAddress;

    protected SubmitFormBinding2(Object bindingComponent, View root, int localFieldCount,
                                 TextView tvBusinessName, TextView tvRegisteredCapital, TextView tvMainBusiness,
                                 TextView tvBusinessAddress) {
        super(bindingComponent, root, localFieldCount);
        this.tvBusinessName = tvBusinessName;
        this.tvRegisteredCapital = tvRegisteredCapital;
        this.tvMainBusiness = tvMainBusiness;
        this.tvBusinessAddress = tvBusinessAddress;
    }

    /**
     * Each implementation decides whether its setter marks dirty bits and schedules a rebind; the
     * Bindable fields alone do not trigger one.
     */
    public abstract void setSubmitInfo(SubmitInfo submitInfo);
    public abstract void setEmployeeInfo(EmployeeInfo employeeInfo);
    public abstract void setViewModel(SubmitViewModel viewModel);
}
