/*
 * Finds the six named views of a layout rooted in a RelativeLayout and passes them to
 * CheckDetailBindingBase. A static table maps each view id to a slot in the array that mapBindings
 * fills, and the private constructor casts each slot to its field's type. The binding has no
 * variables and observes no fields. Its only state is a dirty flag: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports it in between.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import com.rensarix.lanzhi_home.R;

public class CheckDetailBindingImpl extends CheckDetailBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to array slots; slot 0 is kept for the root, so the six ids take slots
     * 1 to 6 in layout order.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkDetail, 1);
        sViewsWithIds.put(R.id.smartRefreshLayout, 2);
        sViewsWithIds.put(R.id.lottieView, 3);
        sViewsWithIds.put(R.id.textView8, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.backImage, 6);
    }

    // views
    private final android.widget.RelativeLayout rootLayout;

    public CheckDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // The array size 7 is the root slot plus the six mapped ids, so slot 6, for example, ends
        // up holding the view with id backImage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CheckDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are picked out of sequence to match the base constructor's alphabetical order; a
        // cast that does not match the layout's view type throws ClassCastException here.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[6],
                (android.widget.TextView) bindings[1],
                (com.airbnb.lottie.LottieAnimationView) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2],
                (android.widget.TextView) bindings[4]);
        // Slot 0 is the root layout; clearing its tag and tagging the root with this binding lets
        // the binding be looked up later from the root view.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so a new binding reports pending bindings
        // until executeBindings runs.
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
