/*
 * Finds the edit-form views in an inflated layout and tracks whether a rebind is pending. The
 * public constructor lets mapBindings fill a ten-slot array, and the private one hands those slots
 * to the base class. invalidateAll then marks the binding dirty. executeBindings only clears that
 * mark, because no variable here feeds any view.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.R;

public class GoodsEditBindingImpl extends GoodsEditBindingBase {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root layout, so the nine
     * ids take slots 1 to 9, which gives the array size of 10 passed to mapBindings.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.descLayout, 1);
        viewIdMap.put(R.id.descEditor, 2);
        viewIdMap.put(R.id.nameEditor, 3);
        viewIdMap.put(R.id.discountEditor, 4);
        viewIdMap.put(R.id.imageLayout, 5);
        viewIdMap.put(R.id.tvGoodImageUpload, 6);
        viewIdMap.put(R.id.goodImage, 7);
        viewIdMap.put(R.id.timeEditor, 8);
        viewIdMap.put(R.id.countEditor, 9);
    }
    private final LinearLayout rootLayout;
    /**
     * Guarded by this object's lock. It starts with all bits set, and invalidateAll in the
     * constructor replaces that value with 0x1. Any nonzero value is what hasPendingBindings
     * reports as pending work.
     */
    private long dirtyFlags = -1L;

    public GoodsEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }
    private GoodsEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields is why onFieldChange returns false. Each cast picks its slot
        // by the viewIdMap number: for example, slot 9 is countEditor and slot 1 is descLayout. A
        // view of another type in the layout makes the cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (com.rensarix.lib_widget.view.RoundAngleImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's lookup tag before setRootTag attaches this binding to the root view.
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
        // Copies and zeroes the flags under the lock, so hasPendingBindings reports false once
        // this pass has run.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
