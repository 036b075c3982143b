/*
 * Drives a sign-confirm screen that holds three included bindings (stallUpgrade, confirmZz and
 * confirmZh) and shows signature, agreement and submit state from an EmployeeInfo and a
 * SubmitInfo. Each setter ORs its own bit into mDirtyFlags and requests a rebind; a change
 * reported by an include sets that include's bit. executeBindings computes visibilities, a
 * background color, the agreement title and the submit-enabled state. It then forwards the view
 * model and data to the includes and runs their pending bindings in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach into all three includes.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils;

public class SignConfirmBinding extends SignConfirmBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the same 15 slots that mapBindings uses below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // View 1 hosts include_stall_upgrade_confirm_dp in slot 10, view 2 hosts
        // include_confirm_zz in slot 11, and view 3 hosts include_confirm_zh in slot 12.
        sIncludes.setIncludes(1, new String[]{"include_stall_upgrade_confirm_dp"}
                , new int[]{10}
                , new int[]{R.layout.include_stall_upgrade_confirm_dp});
        sIncludes.setIncludes(2, new String[]{"include_confirm_zz"}
                , new int[]{11}
                , new int[]{R.layout.include_confirm_zz});
        sIncludes.setIncludes(3, new String[]{"include_confirm_zh"}
                , new int[]{12}
                , new int[]{R.layout.include_confirm_zh});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_sign_confirm, 13);
        sViewsWithIds.put(R.id.vp_agree, 14);
    }

    /**
     * Own dirty bits are 0x1, 0x2 and 0x4 for changes reported by stallUpgrade, confirmZz and
     * confirmZh, then 0x8 for employeeInfo, 0x10 for submitInfo, 0x20 for the view model and 0x40
     * for a full rebind. Bits 0x80 and above exist only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final View mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final FrameLayout mboundView8;

    public SignConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SignConfirmBinding(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root, Object[] bindings) {
        // Declares three local fields, ids 0 to 2, one per include as in onFieldChange. vpP2 is
        // slot 3, which hosts confirmZh, and vpP3 is slot 2, which hosts confirmZz.
        super(bindingComponent, root, 3, (BusinessTypeBinding) bindings[10],
                (SubmitTabBinding) bindings[12], (SubmitFormBinding2) bindings[11],
                (TextView) bindings[7], (TextView) bindings[13],
                (HyxCommonButton) bindings[9], (LinearLayout) bindings[14],
                (LinearLayout) bindings[3], (LinearLayout) bindings[2]);
        mboundView0 = (NestedScrollView) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView4 = (LinearLayout) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (View) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (LinearLayout) bindings[6];
        mboundView6.setTag(null);
        mboundView8 = (FrameLayout) bindings[8];
        mboundView8.setTag(null);
        this.title.setTag(null);
        this.saveOrSubmit.setTag(null);
        this.vpP2.setTag(null);
        this.vpP3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Each include is invalidated too, so its own views are rebound when executeBindingsOn
            // runs it at the end of executeBindings.
            mDirtyFlags = 0x40L;
        }
        stallUpgrade.invalidateAll();
        confirmZz.invalidateAll();
        confirmZh.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts, so a caller waiting on this binding also waits for
        // all three includes.
        if (stallUpgrade.hasPendingBindings()) {
            return true;
        }
        if (confirmZz.hasPendingBindings()) {
            return true;
        }
        if (confirmZh.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.employeeInfo == variableId) {
            setEmployeeInfo((com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo) variable);
        } else if (BR.submitInfo == variableId) {
            setSubmitInfo((com.rensarix.business_common.bean.SubmitInfo) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.rensarix.lanzhi.submit.business.api.SubmitViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEmployeeInfo(@Nullable com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo EmployeeInfo) {
        this.mEmployeeInfo = EmployeeInfo;
        synchronized (this) {
            // 0x8 drives the visibility, background and title views, the submit button and
            // confirmZz's employee info.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.employeeInfo);
        super.requestRebind();
    }

    @Override
    public void setSubmitInfo(@Nullable com.rensarix.business_common.bean.SubmitInfo SubmitInfo) {
        this.mSubmitInfo = SubmitInfo;
        synchronized (this) {
            // 0x10 drives the submit button and confirmZz's submit info.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.submitInfo);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.rensarix.lanzhi.submit.business.api.SubmitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x20 only forwards the view model to the three includes; no view of this layout
            // reads it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed down so that LiveData inside each include is observed with the same owner.
        // Without it, those bindings receive no LiveData updates.
        super.setLifecycleOwner(lifecycleOwner);
        this.stallUpgrade.setLifecycleOwner(lifecycleOwner);
        this.confirmZz.setLifecycleOwner(lifecycleOwner);
        this.confirmZh.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 are stallUpgrade, confirmZz and confirmZh, and the casts depend on that
        // order.
        switch (localFieldId) {
            case 0:
                return onChangeStallUpgrade((BusinessTypeBinding) object, fieldId);
            case 1:
                return onChangeConfirmZz((SubmitFormBinding2) object, fieldId);
            case 2:
                return onChangeConfirmZh((SubmitTabBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStallUpgrade(BusinessTypeBinding StallUpgrade, int fieldId) {
        // Bits 0x1 to 0x4 fall in none of the masks in executeBindings, so such a change only
        // leads to the executeBindingsOn calls at its end. The two handlers below follow the same
        // pattern.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConfirmZz(SubmitFormBinding2 ConfirmZz, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConfirmZh(SubmitTabBinding ConfirmZh, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and reset under the lock, so a setter called during this pass raises
            // bits for the next one.
            mDirtyFlags = 0;
        }
        EmployeeInfo employeeInfo = mEmployeeInfo;
        SubmitInfo submitInfo = mSubmitInfo;
        SubmitViewModel viewModel = mViewModel;
        // Starts at 0 (View.VISIBLE) because only the employeeInfo branch assigns it. It is used
        // only under the same 0x48 check.
        int signatureVisibility = 0;
        String agreementName;
        int axqVisibility;
        boolean submitEnabled;
        int backgroundColor;
        int agreementVisibility;
        // employeeInfo, submitInfo or full rebind changed
        if ((dirtyFlags & 0x58L) != 0) {
            // 0x48 is employeeInfo or full rebind. With only submitInfo set (0x10) this is 0, and
            // the else branch fills placeholder values that are never applied.
            long employeeInfoFlags = dirtyFlags & 0x48L;
            if (employeeInfoFlags != 0) {
                boolean axq;
                if (employeeInfo != null) {
                    axq = employeeInfo.isAxq();
                } else {
                    axq = false;
                }
                if (employeeInfoFlags != 0) {
                    // These extra bits record which branch was taken; nothing later in this method
                    // tests them.
                    dirtyFlags |= axq ? 0x100L : 0x80L;
                }
                boolean signatureValid = EmployeeContractUtils.isSignatureValid(employeeInfo);
                agreementName = EmployeeContractUtils.wrapAgreementName(employeeInfo);
                boolean agreementValid = EmployeeContractUtils.isAgreementValid(employeeInfo);
                if ((dirtyFlags & 0x48L) != 0) {
                    dirtyFlags |= signatureValid ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x48L) != 0) {
                    dirtyFlags |= agreementValid ? (0x400L | 0x1000L) : (0x200L | 0x800L);
                }
                // 0 is View.VISIBLE and 8 is View.GONE. For example, with axq true, a valid
                // signature and an invalid agreement, mboundView5 and mboundView4 become visible,
                // mboundView6 becomes gone and mboundView8 gets the color_F3F5F8 background.
                agreementVisibility = 8;
                axqVisibility = axq ? 0 : 8;
                signatureVisibility = signatureValid ? 0 : 8;
                if (agreementValid) {
                    agreementVisibility = 0;
                }
                // Reads the color from mboundView8's resources on each pass; a valid agreement
                // gives white.
                backgroundColor = agreementValid ? getColorFromResource(mboundView8, R.color.white)
                        : getColorFromResource(mboundView8, R.color.color_F3F5F8);
            } else {
                agreementName = null;
                axqVisibility = 0;
                backgroundColor = 0;
                agreementVisibility = 0;
            }
            // Runs on any employeeInfo, submitInfo or full change and uses both current values
            // even when only one changed; either may be null.
            submitEnabled = EmployeeContractUtils.checkSubmitInfo(employeeInfo, submitInfo);
        } else {
            agreementName = null;
            axqVisibility = 0;
            agreementVisibility = 0;
            backgroundColor = 0;
            submitEnabled = false;
        }
        // 0x60 is the view model bit or a full rebind. The view model reaches all three includes
        // before the data setters below run.
        if ((dirtyFlags & 0x60L) != 0) {
            this.stallUpgrade.setViewModel(viewModel);
            this.confirmZh.setViewModel(viewModel);
            this.confirmZz.setViewModel(viewModel);
        }
        // confirmZz is the only include that receives submitInfo and employeeInfo.
        if ((dirtyFlags & 0x50L) != 0) {
            this.confirmZz.setSubmitInfo(submitInfo);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.confirmZz.setEmployeeInfo(employeeInfo);
            this.mboundView4.setVisibility(signatureVisibility);
            this.mboundView5.setVisibility(axqVisibility);
            this.mboundView6.setVisibility(agreementVisibility);
            ViewBindingAdapter.setBackground(this.mboundView8, Converters.convertColorToDrawable(backgroundColor));
            TextViewBindingAdapter.setText(this.title, agreementName);
        }
        // The button follows checkSubmitInfo; when none of these bits is set it keeps its current
        // state.
        if ((dirtyFlags & 0x58L) != 0) {
            this.saveOrSubmit.setEnabled(submitEnabled);
        }
        // Runs each include's pending bindings now, so the values forwarded above show in this
        // same pass and do not wait for the includes' own rebinds.
        executeBindingsOn(stallUpgrade);
        executeBindingsOn(confirmZz);
        executeBindingsOn(confirmZh);
    }
}
