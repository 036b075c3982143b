/*
 * Maps fourteen id-named views of a layout rooted in a RelativeLayout into ViewPagerBindingBase. A
 * static table assigns each id an array slot, mapBindings fills the array, and the private
 * constructor casts the slots to TextView, ImageView, RelativeLayout, HyxCommonButton or ViewPager
 * and passes them in the base's order. There are no variables or observed fields, so the only
 * state is a dirty flag. invalidateAll sets the flag, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import com.rensarix.lanzhi_home.R;

public class ViewPagerBindingImpl extends ViewPagerBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids get slots 1 to 14 in layout order, from imgBack to btn_set, and slot 0 is kept for the
     * root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.tv1, 2);
        sViewsWithIds.put(R.id.tv2, 3);
        sViewsWithIds.put(R.id.tv3, 4);
        sViewsWithIds.put(R.id.tv4, 5);
        sViewsWithIds.put(R.id.layout, 6);
        sViewsWithIds.put(R.id.btn1, 7);
        sViewsWithIds.put(R.id.btn1_2, 8);
        sViewsWithIds.put(R.id.btn2, 9);
        sViewsWithIds.put(R.id.btn2_2, 10);
        sViewsWithIds.put(R.id.btn3, 11);
        sViewsWithIds.put(R.id.btn3_2, 12);
        sViewsWithIds.put(R.id.vp, 13);
        sViewsWithIds.put(R.id.btn_set, 14);
    }

    // views
    private final android.widget.RelativeLayout rootLayout;

    public ViewPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // The size 15 is the root slot plus fourteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ViewPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The argument order differs from slot order. Slots 7 to 12 (btn1 through btn3_2) come
        // first as TextViews, then slot 14 (btn_set) as a HyxCommonButton, slot 1 (imgBack), slot
        // 6 (layout), slots 2 to 5, and last slot 13 (vp) as a ViewPager. A type mismatch throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[12],
                (com.rensarix.commonui.view.HyxCommonButton) bindings[14],
                (android.widget.ImageView) bindings[1],
                (android.widget.RelativeLayout) bindings[6],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (androidx.viewpager.widget.ViewPager) bindings[13]);
        // Clearing the root's tag and then tagging the root with this binding lets the binding be
        // looked up from the root view.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1 and requests a rebind, so pending bindings are reported until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return variableSet;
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
