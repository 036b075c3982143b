/*
 * Inflation glue for PrintTestBinding. mapBindings collects the LinearLayout root and four views
 * by id into a five-slot array, and the private constructor casts each slot to its parent
 * parameter. There are no variables, so the rebind cycle only sets and clears dirtyFlags.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_home.R;

/**
 * Fills PrintTestBinding from activity_home_shanshan_cash_printtemplatelist.
 */
public class PrintTestBindingImpl extends PrintTestBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow the layout, not the parameter order. For example, R.id.confirm_btn
        // is slot 4 but is the first view passed to the parent, as bindings[4].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.print_test, 3);
        sViewsWithIds.put(R.id.confirm_btn, 4);
    }

    private long dirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;

    public PrintTestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A count of 5 gives the root slot 0 plus the four ids above; a smaller count could not
        // hold slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PrintTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view with id confirm_btn must be a HyxCommonButton, or the first cast throws during
        // inflation.
        super(bindingComponent, root, 0
                , (com.rensarix.commonui.view.HyxCommonButton) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
