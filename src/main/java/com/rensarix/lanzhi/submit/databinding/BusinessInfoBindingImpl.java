/*
 * Fills a merchant summary layout from a SubmitInfo and a SubmitViewModel. The SubmitInfo supplies
 * the merchant name, telephone, a display name for the company type, a joined three-level category
 * and the business address. View model photo states drive two status views and the visibility of
 * an extra section. Each setter sets its own bit in mDirtyFlags and requests a rebind, and
 * executeBindings refreshes only the group of views whose input changed; nothing is observed, so
 * edits inside the same SubmitInfo appear only after setSubmitInfo or invalidateAll runs again.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils;
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils;
import com.rensarix.submit_common.util.TypeNames;

public class BusinessInfoBindingImpl extends BusinessInfoBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; every slot of the nine-entry bindings array is filled from the
     * views' binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 1 is submitInfo, bit 2 viewModel, bit 4 full invalidation; -1 keeps every bit set until
     * the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;

    // Views
    private final LinearLayout llMerchant;
    private final TextView tvMerchantName;
    private final TextView tvTelephone;
    private final TextView tvCompType;
    private final TextView tvCategory;
    private final TextView tvAddress;
    private final LinearLayout llExtra;

    public BusinessInfoBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }

    /**
     * The layout has several root views, and roots[0] becomes the binding root. Slots 6 and 8
     * become the inherited tvPrimary and tvSecondary, and the local field count is 0 since nothing
     * is observed.
     */
    private BusinessInfoBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0,
                (TextView) bindings[6],
                (TextView) bindings[8]);

        this.llMerchant = (LinearLayout) bindings[0];
        this.llMerchant.setTag(null);
        this.tvMerchantName = (TextView) bindings[1];
        this.tvMerchantName.setTag(null);
        this.tvTelephone = (TextView) bindings[2];
        this.tvTelephone.setTag(null);
        this.tvCompType = (TextView) bindings[3];
        this.tvCompType.setTag(null);
        this.tvCategory = (TextView) bindings[4];
        this.tvCategory.setTag(null);
        this.tvAddress = (TextView) bindings[5];
        this.tvAddress.setTag(null);
        this.llExtra = (LinearLayout) bindings[7];
        this.llExtra.setTag(null);
        this.tvPrimary.setTag(null);
        this.tvSecondary.setTag(null);
        // Tags every root with this binding, not just the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Accepts BR.submitInfo and BR.viewModel; any other id returns false.
        boolean handled = true;
        switch (variableId) {
            case BR.submitInfo:
                setSubmitInfo((SubmitInfo) variable);
                break;
            case BR.viewModel:
                setViewModel((SubmitViewModel) variable);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public void setSubmitInfo(SubmitInfo submitInfo) {
        this.submitInfo = submitInfo;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.submitInfo);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SubmitViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock lets a setter that runs during this pass
        // mark itself dirty again for the next rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        SubmitInfo info = this.submitInfo;
        SubmitViewModel viewModel = this.viewModel;

        String thirdCategoryName = null;
        String secondCategoryName = null;
        SubmitInfo.MerchantInfo merchantInfo = null;
        String firstCategoryName = null;
        String telephone = null;
        String compType = null;
        String merchantName = null;
        String businessAddress = null;
        String category = null;
        String typeName = null;

        // Mask 5 means submitInfo set or full invalidation. With a null SubmitInfo or MerchantInfo
        // every source string stays null, yet joinWithSpaces and getMerchantTypeName are still
        // called with those nulls.
        if ((dirtyFlags & 5L) != 0) {
            if (info != null) {
                thirdCategoryName = info.thirdCategoryName;
                secondCategoryName = info.secondCategoryName;
                merchantInfo = info.merchantInfo;
                firstCategoryName = info.firstCategoryName;
            }
            if (merchantInfo != null) {
                telephone = merchantInfo.telephone;
                compType = merchantInfo.compType;
                merchantName = merchantInfo.merchantName;
                businessAddress = merchantInfo.businessAddress;
            }
            category = EmployeeContractUtils.joinWithSpaces(firstCategoryName, secondCategoryName, thirdCategoryName);
            typeName = TypeNames.getMerchantTypeName(compType);
        }

        int isTypeSp = 0;
        int visibility = 0;
        int secondaryStatus = 0;
        int primaryStatus = 0;

        // Mask 6 means viewModel set or full invalidation; with no view model both statuses stay
        // 0.
        if ((dirtyFlags & 6L) != 0) {
            if (viewModel != null) {
                secondaryStatus = viewModel.getLawyerExpandPhotoState();
            }
            if (viewModel != null) {
                secondaryStatus = viewModel.getLawyerExpandPhotoState();
            }
            if (viewModel != null) {
                primaryStatus = viewModel.getStorePhotoState();
            }
            // A secondary photo state of exactly 100 hides the extra section: 100 gives isTypeSp 1
            // and visibility 8 (View.GONE), while any other value, such as 0, gives 0
            // (View.VISIBLE).
            isTypeSp = secondaryStatus == 100 ? 1 : 0;
            if ((dirtyFlags & 6L) != 0) {
                dirtyFlags |= isTypeSp != 0 ? 16L : 8L;
            }
            visibility = isTypeSp != 0 ? 8 : 0;
        }

        // Setting only the view model (dirty 2) leaves these texts untouched, since 2 & 5 is 0.
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.tvMerchantName, merchantName);
            TextViewBindingAdapter.setText(this.tvTelephone, telephone);
            TextViewBindingAdapter.setText(this.tvCompType, typeName);
            TextViewBindingAdapter.setText(this.tvCategory, category);
            TextViewBindingAdapter.setText(this.tvAddress, businessAddress);
        }
        if ((dirtyFlags & 6L) != 0) {
            // The section visibility and both statuses are applied together because all three
            // derive from the view model.
            this.llExtra.setVisibility(visibility);
            TextStatusUtils.applyStatus(this.tvPrimary, primaryStatus);
            TextStatusUtils.applyStatus(this.tvSecondary, secondaryStatus);
        }
    }
}
