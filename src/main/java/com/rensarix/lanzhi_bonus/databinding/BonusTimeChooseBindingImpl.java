/*
 * Wires the five-view layout to BonusTimeChooseBinding by finding its six views, root included,
 * with no data bound. mDirtyFlags, guarded by this, uses only bit 0x1. invalidateAll sets it and
 * requests a rebind, and executeBindings only clears it.
 */
package com.rensarix.lanzhi_bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_bonus.R;

public class BonusTimeChooseBindingImpl extends BonusTimeChooseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot index; slot 0, the root FrameLayout, is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.statusBar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTimeChoose, 3);
        sViewsWithIds.put(R.id.smartRefreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    private final android.widget.FrameLayout mboundView0;

    public BonusTimeChooseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the array size, covering slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BonusTimeChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow parameter order, not slot order: ivBack is slot 2 yet passed first.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.Space) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The root is kept privately and its tag is cleared once it is held.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
            // The flags are copied and cleared under the lock; the pass binds nothing and only
            // ends the pending state.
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
