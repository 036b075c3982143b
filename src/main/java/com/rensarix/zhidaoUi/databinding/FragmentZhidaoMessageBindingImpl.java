/*
 * Binds the zhidao message fragment layout, whose root is a FrameLayout, to its six id'd views in
 * one walk of the view tree. The public constructor gets a seven-slot array from mapBindings, and
 * the private one casts slots 1 to 6 into the base class fields in sViewsWithIds order. Nothing is
 * bound to variables, so each binding pass only resets the dirty flag to zero.
 */
package com.rensarix.zhidaoUi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.zhidaoUi.R;

public class FragmentZhidaoMessageBindingImpl extends FragmentZhidaoMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.groupBackground, 3);
        sViewsWithIds.put(R.id.groupList, 4);
        sViewsWithIds.put(R.id.deleteView, 5);
        sViewsWithIds.put(R.id.fakeMessage, 6);
    }

    /**
     * Slot 0 of the mapped array is the root itself, used here only to clear its tag.
     */
    private final android.widget.FrameLayout mboundView0;

    public FragmentZhidaoMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentZhidaoMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow sViewsWithIds. Slot 3, groupBackground, is a plain View, while slots 2
        // and 4 are both RecyclerViews, so swapping them would compile but wire the two lists the
        // other way.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Reading and clearing under the lock means an invalidateAll that arrives during the pass
        // sets the flag again and schedules another pass rather than being lost.
        synchronized(this) {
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
