/*
 * Binds the ten named views of a layout rooted in a LinearLayout to the fields of
 * FoodTypeBindingBase. mapBindings puts each view into the array slot given by the static id
 * table, and the private constructor casts and reorders those slots for the base constructor. With
 * no variables and no observed fields, the binding's only state is a dirty flag. invalidateAll
 * sets the flag, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import com.rensarix.lanzhi_home.R;

public class FoodTypeBindingImpl extends FoodTypeBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow layout order, from type_recyclerview at 1 to btn_check at 10; slot 0 is
     * the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.type_recyclerview, 1);
        sViewsWithIds.put(R.id.fl_msg_layout, 2);
        sViewsWithIds.put(R.id.fl_msg_tv1, 3);
        sViewsWithIds.put(R.id.fl_msg_tv2, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.food_recyclerview, 6);
        sViewsWithIds.put(R.id.tv1, 7);
        sViewsWithIds.put(R.id.tv_num, 8);
        sViewsWithIds.put(R.id.tv2, 9);
        sViewsWithIds.put(R.id.btn_check, 10);
    }

    // views
    private final android.widget.LinearLayout rootLayout;

    public FoodTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // The size 11 covers the root slot plus the ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FoodTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // For example, slot 10 (btn_check) becomes btnCheck and slot 1 (type_recyclerview) becomes
        // typeRecyclerview, the last argument. A view whose type differs from its cast throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (com.rensarix.commonui.view.HyxCommonButton) bindings[10],
                (android.widget.LinearLayout) bindings[2], (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[6],
                (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5],
                (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[8],
                (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        // The root's tag is cleared, and then the root is tagged with this binding so the binding
        // can be retrieved from the root view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 0x1 and requests a rebind, making hasPendingBindings true until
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
