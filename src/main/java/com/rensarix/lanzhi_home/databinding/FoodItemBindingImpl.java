/*
 * Locates the ten named views of a layout rooted in a LinearLayout and hands them to
 * FoodItemBindingBase. The static id table tells mapBindings which array slot each view goes in,
 * and the private constructor casts and reorders the slots into the base's field order. There are
 * no variables or observed fields, so the only state is a dirty flag. invalidateAll sets the flag,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import com.rensarix.lanzhi_home.R;

public class FoodItemBindingImpl extends FoodItemBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten ids fill slots 1 to 10 in layout order, and slot 0 is left for the root layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv1, 1);
        sViewsWithIds.put(R.id.set_img_layout, 2);
        sViewsWithIds.put(R.id.img_layout, 3);
        sViewsWithIds.put(R.id.img, 4);
        sViewsWithIds.put(R.id.tv2, 5);
        sViewsWithIds.put(R.id.set_food_layout, 6);
        sViewsWithIds.put(R.id.food_layout, 7);
        sViewsWithIds.put(R.id.food_img, 8);
        sViewsWithIds.put(R.id.food_name, 9);
        sViewsWithIds.put(R.id.delete_btn, 10);
    }

    // views
    private final android.widget.LinearLayout rootLayout;

    public FoodItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // The size 11 is the root slot plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FoodItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // For example, slot 10 (delete_btn) becomes deleteBtn, and slot 8 (food_img) becomes
        // foodImage while slot 4 (img) becomes image. A cast that differs from the layout's view
        // type throws ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[10],
                (com.rensarix.lib_widget.view.RoundAngleImageView) bindings[8],
                (android.widget.RelativeLayout) bindings[7],
                (android.widget.TextView) bindings[9],
                (com.rensarix.lib_widget.view.RoundAngleImageView) bindings[4],
                (android.widget.RelativeLayout) bindings[3],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[5]);
        // Clearing the root's tag and then tagging it with this binding lets the binding be found
        // again from the root view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1 and requests a rebind, so hasPendingBindings is true until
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
