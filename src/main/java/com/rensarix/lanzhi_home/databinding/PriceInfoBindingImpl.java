/*
 * Binds the price-entry layout's views to the fields of PhoneFormBaseBinding by slot, keeping the
 * root LinearLayout for itself. No variables or values are bound, so a rebind pass only clears the
 * dirty flag. Construction maps the views, clears the root's tag, tags the root and schedules one
 * rebind through invalidateAll.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_home.R;

public class PriceInfoBindingImpl extends PhoneFormBaseBinding  {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ten ids fill slots 1 to 10; slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.et_name, 1);
        viewIdMap.put(R.id.layout_price, 2);
        viewIdMap.put(R.id.et_cost, 3);
        viewIdMap.put(R.id.aPriceTitle, 4);
        viewIdMap.put(R.id.aPriceCheck, 5);
        viewIdMap.put(R.id.layoutAPrice, 6);
        viewIdMap.put(R.id.aPriceEditor, 7);
        viewIdMap.put(R.id.aPriceStart, 8);
        viewIdMap.put(R.id.aPriceEnd, 9);
        viewIdMap.put(R.id.check_btn, 10);
    }
    private long dirtyFlags = -1;
    private final LinearLayout mboundView0;

    public PriceInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots cover the root and the ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }

    private PriceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout: slot 5 (aPriceCheck) is a CheckBox,
        // slot 7 (aPriceEditor) an EditText, slots 1 and 3 AppCompatEditText, and slot 10
        // (check_btn) a HyxCommonButton. A mismatch throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (com.rensarix.commonui.view.HyxCommonButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, 0x1, stands for a full rebind.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Any id returns true; no variable is stored.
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
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
