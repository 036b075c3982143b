/*
 * Binds a category screen to a SubmitViewModel by observing the view model's submitInfoLiveData. A
 * change to that LiveData, a new view model or a full invalidation each set a bit in mDirtyFlags
 * and request a rebind. executeBindings then reads the current SubmitInfo, joins its three
 * category names into categoryText, and turns merchantInfo.compType into a name for categoryInput.
 * Setters and observers only set flags. All view writes happen in executeBindings, which takes and
 * clears the flags under the object's lock.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils;
import com.rensarix.submit_common.util.TypeNames;

public class CategoryBinding extends CategoryBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.categoryErrorTip, 3);
        sViewsWithIds.put(R.id.tv_next, 4);
    }

    /**
     * Dirty bits are 0x1 when submitInfoLiveData changed, 0x2 when the view model is replaced and
     * 0x4 for a full rebind. The field starts with every bit set until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, one past the highest index used (4), which mapBindings fills from the root's
        // view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CategoryBinding(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root, Object[] bindings) {
        // Declares one local field, id 0, which is the submitInfoLiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1, (TextView) bindings[3],
                (TextView) bindings[2], (EditText) bindings[1],
                (HyxCommonButton) bindings[4]);
        // Clears the tags that mapBindings used to find these views, which frees those tags for
        // other use.
        this.categoryText.setTag(null);
        this.categoryInput.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills both text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full-rebind bit 0x4 alone falls inside the 0x7
            // mask used by executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only viewModel is accepted. Any other id returns false so the caller can tell that the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.rensarix.lanzhi.submit.business.api.SubmitViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.rensarix.lanzhi.submit.business.api.SubmitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 makes the next executeBindings read submitInfoLiveData from the new view model
            // and move the observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the submitInfoLiveData registered in executeBindings. Any other
                // id is ignored.
                return onChangeViewModelSubmitInfoLiveData((androidx.lifecycle.MutableLiveData<com.rensarix.business_common.bean.SubmitInfo>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSubmitInfoLiveData(androidx.lifecycle.MutableLiveData<com.rensarix.business_common.bean.SubmitInfo> ViewModelSubmitInfoLiveData, int fieldId) {
        // Returning true makes the base class request a rebind. Only the whole-object notification
        // is counted here.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and resets the flags in one locked step, so a bit set by another thread
            // during binding survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubmitViewModel viewModel = mViewModel;
        // live data, viewModel or full rebind changed
        long changedFlags = dirtyFlags & 0x7L;
        String categoryNames = null;
        String compTypeName = null;
        if (changedFlags != 0) {
            MutableLiveData<SubmitInfo> submitInfoLiveData = null;
            if (viewModel != null) {
                submitInfoLiveData = viewModel.submitInfoLiveData;
            }
            // Moves the observer to the current LiveData, or drops it when the view model or its
            // field is null. LiveData updates reach this binding only while a lifecycle owner is
            // set.
            updateLiveDataRegistration(0, submitInfoLiveData);
            SubmitInfo submitInfo = null;
            if (submitInfoLiveData != null) {
                submitInfo = submitInfoLiveData.getValue();
            }
            String firstCategoryName = null;
            String secondCategoryName = null;
            String thirdCategoryName = null;
            SubmitInfo.MerchantInfo merchantInfo = null;
            // A null SubmitInfo leaves all three names and merchantInfo null, and the two helpers
            // below then receive nulls.
            if (submitInfo != null) {
                secondCategoryName = submitInfo.secondCategoryName;
                merchantInfo = submitInfo.merchantInfo;
                thirdCategoryName = submitInfo.thirdCategoryName;
                firstCategoryName = submitInfo.firstCategoryName;
            }
            String compType = null;
            if (merchantInfo != null) {
                compType = merchantInfo.compType;
            }
            categoryNames = EmployeeContractUtils.joinWithSpaces(firstCategoryName, secondCategoryName,
                    thirdCategoryName);
            compTypeName = TypeNames.getMerchantTypeName(compType);
        }
        // Any of the three bits triggers both writes. For example, a LiveData change alone (0x1)
        // still rewrites categoryInput from compType.
        if (changedFlags != 0) {
            TextViewBindingAdapter.setText(this.categoryText, categoryNames);
            TextViewBindingAdapter.setText(this.categoryInput, compTypeName);
        }
    }
}
