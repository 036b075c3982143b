/*
 * Builds the binding for one desk item view. It maps the item's seven id-carrying children into an
 * eight-slot array and casts each slot to the type DeskItemBaseBinding expects. Slot 0 holds the
 * LinearLayout root, whose tag is cleared and replaced with this binding. No variables or
 * observable fields are bound, so the only state kept here is the dirty flag, guarded by the
 * instance lock.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_home.R;

public class DeskItemBinding extends DeskItemBaseBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = (ViewDataBinding.IncludedLayouts)null;
        viewIdMap = new SparseIntArray();
        // Slot numbers follow the order in which the ids are put here, and the private constructor
        // relies on them. For example, desk_delete at slot 6 becomes the first view argument and
        // start_sm at slot 7 becomes the last.
        viewIdMap.put(R.id.desk_layout_name, 1);
        viewIdMap.put(R.id.desk_name, 2);
        viewIdMap.put(R.id.log, 3);
        viewIdMap.put(R.id.desk_layout_num, 4);
        viewIdMap.put(R.id.desk_num, 5);
        viewIdMap.put(R.id.desk_delete, 6);
        viewIdMap.put(R.id.start_sm, 7);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public DeskItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private DeskItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[6],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (LinearLayout) bindings[7]);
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
