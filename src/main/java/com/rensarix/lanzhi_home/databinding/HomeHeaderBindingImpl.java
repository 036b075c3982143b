/*
 * Connects the seventeen named views of a layout rooted in a RelativeLayout to the fields of
 * HomeHeaderBindingBase. A static table gives each view id its array slot, mapBindings fills the
 * array, and the private constructor casts the slots and reorders them for the base. The binding
 * has no variables and no observed fields, so its state is one dirty flag. invalidateAll sets the
 * flag, executeBindings clears it, and hasPendingBindings checks it.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import com.rensarix.lanzhi_home.R;

public class HomeHeaderBindingImpl extends HomeHeaderBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids are numbered 1 to 17 in layout order, starting with smartRefreshLayout and ending with
     * btn_layout; slot 0 is reserved for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smartRefreshLayout, 1);
        sViewsWithIds.put(R.id.twoLevelHeader, 2);
        sViewsWithIds.put(R.id.classicHeader, 3);
        sViewsWithIds.put(R.id.twoLevelImage, 4);
        sViewsWithIds.put(R.id.backImage, 5);
        sViewsWithIds.put(R.id.layout, 6);
        sViewsWithIds.put(R.id.layout2, 7);
        sViewsWithIds.put(R.id.tv1, 8);
        sViewsWithIds.put(R.id.px_btn, 9);
        sViewsWithIds.put(R.id.rc_layout, 10);
        sViewsWithIds.put(R.id.rc, 11);
        sViewsWithIds.put(R.id.num_msg, 12);
        sViewsWithIds.put(R.id.no_data_layout, 13);
        sViewsWithIds.put(R.id.no_data_img, 14);
        sViewsWithIds.put(R.id.tv, 15);
        sViewsWithIds.put(R.id.add_btn, 16);
        sViewsWithIds.put(R.id.btn_layout, 17);
    }

    // views
    private final android.widget.RelativeLayout rootLayout;

    public HomeHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // The size 18 is the root slot plus the seventeen ids, so the highest slot used is 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private HomeHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // For example, slot 16 (add_btn) is the first argument, addBtn, and slot 14 (no_data_img)
        // is cast to TextView for noDataImage. Any slot whose view type does not match its cast
        // throws ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[16],
                (android.widget.ImageView) bindings[5],
                (android.widget.LinearLayout) bindings[17],
                (com.scwang.smart.refresh.header.ClassicsHeader) bindings[3],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.RelativeLayout) bindings[7],
                (android.widget.TextView) bindings[14],
                (android.widget.RelativeLayout) bindings[13],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[9],
                (androidx.recyclerview.widget.RecyclerView) bindings[11],
                (androidx.core.widget.NestedScrollView) bindings[10],
                (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[8],
                (com.scwang.smart.refresh.header.TwoLevelHeader) bindings[2],
                (android.widget.ImageView) bindings[4]);
        // Clearing the root's tag and then tagging the root with this binding allows the binding
        // to be looked up again from its root view.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, so hasPendingBindings is true until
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
