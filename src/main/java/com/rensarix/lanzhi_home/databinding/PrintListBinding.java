/*
 * Maps the root LinearLayout and one RecyclerView from the layout and hands the list to
 * PrintListBaseBinding as its printList field. No data is bound: invalidateAll flags the binding
 * dirty, and executeBindings clears that flag without touching either view.
 */
package com.rensarix.lanzhi_home.databinding;

import com.rensarix.lanzhi_home.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of activity_home_shanshan_cash_printdevicelist. It binds the device list; the rows are looked up by id.
 */
public class PrintListBinding extends PrintListBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.print_list lands in slot 1, the index that the private constructor casts to
        // RecyclerView.
        sViewsWithIds.put(R.id.print_list, 1);
    }

    private long dirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;

    public PrintListBinding(DataBindingComponent bindingComponent, View root) {
        // A count of 2 covers the root at slot 0 and the list at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PrintListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after the parent has stored the list and the root is retagged, so the first
        // scheduled rebind sees a fully built binding.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
