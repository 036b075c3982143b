/*
 * Finds three lists and three title views in an inflated layout and tracks whether a rebind is
 * pending. The public constructor has mapBindings fill a seven-slot array. The private one passes
 * the slots to the base class, clears the root tag, attaches the binding to the root and marks it
 * dirty. executeBindings then only resets that mark, because no variable feeds these views.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.R;

public class MemberCardListBindingImpl extends MemberCardListBindingBase {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot numbers for the six ids. Slot 0 is reserved for the root layout, so mapBindings is
     * asked for 7 slots.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.viewTitle, 1);
        viewIdMap.put(R.id.rvPayList, 2);
        viewIdMap.put(R.id.viewTitleDiscount, 3);
        viewIdMap.put(R.id.rvDiscountList, 4);
        viewIdMap.put(R.id.viewTitleTime, 5);
        viewIdMap.put(R.id.rvTimeList, 6);
    }
    private final LinearLayout rootLayout;
    /**
     * Lock-guarded pending flag, where nonzero means a rebind is due. invalidateAll in the
     * constructor overwrites the initial all-ones value with 0x1.
     */
    private long dirtyFlags = -1L;

    public MemberCardListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private MemberCardListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow viewIdMap: slot 4 is rvDiscountList, slot 2 rvPayList and slot 6
        // rvTimeList, then the titles at slots 1, 3 and 5. A layout view of a different type makes
        // a cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.quaravel.lanzhi.mvp.view.views.MemberCardTitleView) bindings[1]
            , (com.quaravel.lanzhi.mvp.view.views.MemberCardTitleView) bindings[3]
            , (com.quaravel.lanzhi.mvp.view.views.MemberCardTitleView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
