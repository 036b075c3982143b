/*
 * Binds an address and merchant form layout to a PayCodeApplyBean.Text and a
 * PayCodeApplyViewModel. Setting either variable, or calling invalidateAll, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and refreshes only the views whose inputs changed. Text fields feed five text views,
 * with three category names joined into one label. The view model's upload status styles the
 * category editor. All flag access is synchronized, so setters may run on any thread while the
 * rebind happens later.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.PayCodeApplyViewModel;
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils;
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils;
import com.rensarix.lib_widget.view.HyxFilterEditText;

public class AddressEditBinding extends AddressBaseBinding {

    /**
     * No included layouts, so mapBindings resolves only views that belong to this layout.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 7 to 10 of the bindings array hold the views found by id. Slots 1 to 6 are views found
     * by their binding tags, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.locationText, 7);
        sViewsWithIds.put(R.id.addressErrorTip, 8);
        sViewsWithIds.put(R.id.addressDetailErrorTip, 9);
        sViewsWithIds.put(R.id.btn_confirm, 10);
    }

    /**
     * Bit 0x1 marks the text as changed, 0x2 the view model and 0x4 a full rebind. Starting at -1
     * keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public AddressEditBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots cover the root plus ten views; the private constructor consumes the array
        // once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AddressEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[9], (TextView) bindings[8], (AppCompatButton) bindings[10],
                (EditText) bindings[6], (TextView) bindings[3], (HyxFilterEditText) bindings[1],
                (EditText) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[7]);
        // Clears the binding tags of the tag-found views in slots 1 to 6 now that they are
        // resolved; the id-found views carry no such tag.
        categoryEditor.setTag(null);
        categoryText.setTag(null);
        merchantNameEditor.setTag(null);
        contactNumberEditor.setTag(null);
        showPartText.setTag(null);
        showAddressText.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 0x4 so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x4 alone passes both the 0x5 and
            // the 0x6 masks in executeBindings.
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
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Returns false for any other id, so callers can tell the variable does not belong to this
        // layout.
        if (BR.payText == variableId) {
            setPayText((PayCodeApplyBean.Text) value);
        } else if (BR.viewModel == variableId) {
            setViewModel((PayCodeApplyViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPayText(PayCodeApplyBean.Text payText) {
        this.text = payText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.payText);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PayCodeApplyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String payTextThirdCategoryName = null;
        String payTextContactNumber = null;
        int categoryStatus = 0;
        PayCodeApplyViewModel viewModel = this.viewModel;
        String payTextMerchantName = null;
        String payTextShowAddress = null;
        String payTextShowPart = null;
        String payTextFirstCategoryName = null;
        String payTextSecondCategoryName = null;
        String categoryTextPayTextThirdCategoryName = null;
        PayCodeApplyBean.Text payText = this.text;
        // 0x5 selects a text change or a full rebind. For example, after a clean bind, setPayText
        // leaves 0x1. Then 0x1 & 0x5 is 1, so the text views refresh, while 0x1 & 0x6 is 0, so the
        // category editor's status is not reapplied.
        long dirtyFlagsText = dirtyFlags & 0x5L;
        if (dirtyFlagsText != 0) {
            if (payText != null) {
                // read payText.thirdCategoryName
                payTextThirdCategoryName = payText.thirdCategoryName;
                // read payText.contact_number
                payTextContactNumber = payText.contact_number;
                // read payText.showAddress()
                payTextShowAddress = payText.showAddress();
                // read payText.showPart()
                payTextShowPart = payText.showPart();
                // read payText.firstCategoryName
                payTextFirstCategoryName = payText.firstCategoryName;
                // read payText.merchantName
                payTextMerchantName = payText.merchantName;
                // read payText.secondCategoryName
                payTextSecondCategoryName = payText.secondCategoryName;
            }

            // Runs even when payText is null, in which case all three names are passed as null.
            categoryTextPayTextThirdCategoryName = EmployeeContractUtils.joinWithSpaces(payTextFirstCategoryName, payTextSecondCategoryName, payTextThirdCategoryName);
        }
        // 0x6 selects a view-model change or a full rebind. With a null view model, categoryStatus
        // stays 0 and is still applied.
        if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                // read viewModel.getMainFileUploadStatus()
                categoryStatus = viewModel.getMainFileUploadStatus();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextStatusUtils.applyStatus(this.categoryEditor,categoryStatus);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // TextViewBindingAdapter.setText updates a view only when the new text differs, which
            // keeps the editors' cursor position across unrelated rebinds.
            TextViewBindingAdapter.setText(this.categoryText, categoryTextPayTextThirdCategoryName);
            TextViewBindingAdapter.setText(this.merchantNameEditor, payTextMerchantName);
            TextViewBindingAdapter.setText(this.contactNumberEditor, payTextContactNumber);
            TextViewBindingAdapter.setText(this.showPartText, payTextShowPart);
            TextViewBindingAdapter.setText(this.showAddressText, payTextShowAddress);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification is rejected.
        switch (localFieldId) {
        }
        return false;
    }
}
