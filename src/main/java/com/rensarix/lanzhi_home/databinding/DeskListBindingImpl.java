/*
 * Resolves the nine views of the desk-list layout into the parent's fields and performs no value
 * binding otherwise. No variables are stored, and a rebind pass only clears the dirty flag. The
 * constructor maps views by id, tags the root, then schedules one rebind.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_home.R;

public class DeskListBindingImpl extends DeskListBinding  {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Places each view that has an id at a fixed slot from 1 to 9; slot 0 is left for the root
     * LinearLayout.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.layout1, 1);
        viewIdMap.put(R.id.add_desk, 2);
        viewIdMap.put(R.id.add_dcm, 3);
        viewIdMap.put(R.id.sb_layout, 4);
        viewIdMap.put(R.id.ewm_num, 5);
        viewIdMap.put(R.id.tv1, 6);
        viewIdMap.put(R.id.tv2, 7);
        viewIdMap.put(R.id.d_recyclerView, 8);
        viewIdMap.put(R.id.no_data, 9);
    }
    /**
     * Only bit 0x1 is used, meaning a full rebind; -1 holds until invalidateAll sets 0x1.
     */
    private long dirtyFlags = -1;
    private final LinearLayout mboundView0;

    public DeskListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }

    private DeskListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot numbers; for example, addDcm
        // comes first but is read from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing anything, as no variable fields exist here.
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
            // Clearing the flag is the whole pass; afterwards hasPendingBindings reports false
            // until invalidateAll runs again.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
