/*
 * Wires the layout to BonusUseBinding by finding its six views, with a RelativeLayout as the root,
 * and binds no data. mDirtyFlags, guarded by this, uses only bit 0x1. invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package com.rensarix.lanzhi_bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_bonus.R;

public class BonusUseBindingImpl extends BonusUseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot index; slot 0, the root, is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.smartRefreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.getOrUse, 3);
        sViewsWithIds.put(R.id.getText, 4);
        sViewsWithIds.put(R.id.useText, 5);
    }

    private final android.widget.RelativeLayout mboundView0;

    public BonusUseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the array size, covering slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BonusUseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow parameter order, not slot order: getOrUse is slot 3 yet passed first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // The root is kept privately and its tag is cleared once it is held.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock; the pass binds nothing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
