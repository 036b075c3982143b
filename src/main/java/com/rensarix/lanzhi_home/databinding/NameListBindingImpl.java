/*
 * Resolves the name-list views and passes them to the parent, while holding the root
 * OnNestedScrollView and its inner LinearLayout itself. No values are bound, so each rebind pass
 * only clears the flag. Construction maps the views, clears the two container tags, tags the root
 * and schedules a rebind.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_home.R;
import com.rensarix.lib_widget.OnNestedScrollView;

public class NameListBindingImpl extends NameListBinding  {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids start at slot 2 because slots 0 and 1 hold the scroll view and the LinearLayout, which
     * have no entry here.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_name, 2);
        viewIdMap.put(R.id.tv_edit, 3);
        viewIdMap.put(R.id.recyclerView, 4);
        viewIdMap.put(R.id.tv_add, 5);
        viewIdMap.put(R.id.delete, 6);
    }
    private long dirtyFlags = -1;
    private final OnNestedScrollView mboundView0;
    private final LinearLayout mboundView1;

    public NameListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    private NameListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameters, not slot numbers: deleteButton comes from slot
        // 6 and nameText from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.rensarix.lib_widget.OnNestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is cast to LinearLayout; if the layout's second indexed view had another type,
        // this cast would throw ClassCastException during construction.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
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
        // Returns true for every id even though nothing is kept.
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
