/*
 * Binds the acquirer change result layout to an AcquirerViewModel. mapBindings fills seven slots:
 * the root LinearLayout at 0 and six id-mapped views at 1 to 6, which go to the base class in slot
 * order. setVariable routes the viewModel id to setViewModel, which stores the model, ORs bit 0x1
 * into mDirtyFlags, notifies property listeners and requests a rebind. executeBindings takes and
 * clears the flags. invalidateAll uses bit 0x2, so a full rebind and a model change can be pending
 * at the same time.
 */
package com.rensarix.lanzhi_mine.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_mine.BindingVariables;
import com.rensarix.lanzhi_mine.R;

/**
 * 收单机构变更结果页 (activity_mine_acquirer_result)
 */
public class MineHeaderBinding extends MineHeaderBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Numbers are slot indexes. They must match the cast order below, where slot 2 becomes the
        // ImageView avatar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionButton, 1);
        sViewsWithIds.put(R.id.avatarImage, 2);
        sViewsWithIds.put(R.id.infoLayout, 3);
        sViewsWithIds.put(R.id.subTitleText, 4);
        sViewsWithIds.put(R.id.tipLayout, 5);
        sViewsWithIds.put(R.id.translateLayout, 6);
    }

    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MineHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The size is 7 because slots 1 to 6 are mapped and slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MineHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget in the layout. For example, slots 3, 5 and 6 must be
        // LinearLayouts.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, separate from 0x1 for viewModel.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value that is not an AcquirerViewModel fails this cast. A null passes and clears the
        // stored model.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.rensarix.lanzhi_mine.viewmodel.AcquirerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.rensarix.lanzhi_mine.viewmodel.AcquirerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Combines with any pending 0x2; for example, invalidateAll followed by setViewModel
            // leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners registered on this binding see that the @Bindable viewModel changed.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking the snapshot and zeroing under one lock keeps a concurrent setter's bit from
            // being erased after the read.
            mDirtyFlags = 0;
        }
    }
}
