/*
 * Resolves the check list layout's two id-carrying views from the inflated root and passes them to
 * CheckListBaseBinding. mapBindings fills a three-slot array, with slot 0 holding the LinearLayout
 * root. The constructor then marks everything dirty so that the first rebind pass runs. With no
 * variables or observable fields, the binding work only clears the dirty flag.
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

public class CheckListBinding extends CheckListBaseBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = (ViewDataBinding.IncludedLayouts)null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.recyclerView, 1);
        // check_btn lands in slot 2 and recyclerView in slot 1, matching the casts below. Swapping
        // the two numbers would fail a cast at construction, because the two view types are
        // unrelated.
        viewIdMap.put(R.id.check_btn, 2);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 1, so a
     * pending binding is reported until executeBindings runs.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public CheckListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private CheckListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (HyxCommonButton) bindings[2],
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
