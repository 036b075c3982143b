/*
 * Resolves the type selection layout's three id-carrying views into a four-slot array and casts
 * them into TypeSelectBaseBinding's fields, with the LinearLayout root in slot 0. Construction
 * clears the root's tag, attaches this binding to the root and marks it dirty. No variables or
 * observable fields exist, so executeBindings only clears the dirty flag.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi_home.R;

public class TypeSelectBinding extends TypeSelectBaseBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = (ViewDataBinding.IncludedLayouts)null;
        viewIdMap = new SparseIntArray();
        // type_recyclerview takes slot 1 and food_recyclerview takes slot 2. The constructor
        // passes slot 2 as foodRecyclerView before slot 1 as typeRecyclerView, so renumbering
        // these would swap the two lists without any cast failure.
        viewIdMap.put(R.id.type_recyclerview, 1);
        viewIdMap.put(R.id.food_recyclerview, 2);
        viewIdMap.put(R.id.confirmBtn, 3);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public TypeSelectBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private TypeSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (HyxCommonButton) bindings[3],
                (RecyclerView) bindings[2],
                (RecyclerView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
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
        // Copying and then clearing under the lock ensures that an invalidateAll landing after the
        // copy is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
