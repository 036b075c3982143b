/*
 * Finds the status icon and three text views in a layout rooted at an OnNestedScrollView with an
 * inner LinearLayout, and passes them to StatusBinding2. There is nothing to bind, so rebinding
 * only resets the flag; construction ends with invalidateAll to schedule that single pass.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_home.R;
import com.rensarix.lib_widget.OnNestedScrollView;

public class StatusBindingImpl extends StatusBinding2  {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Mapped ids take slots 2 to 5; slots 0 and 1 are the two containers.
        viewIdMap.put(R.id.iv_status, 2);
        viewIdMap.put(R.id.tv_status, 3);
        viewIdMap.put(R.id.tv_tips, 4);
        viewIdMap.put(R.id.tv_active, 5);
    }
    private long dirtyFlags = -1;
    private final OnNestedScrollView mboundView0;
    private final LinearLayout mboundView1;

    public StatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 and 1 for the containers, 2 to 5 for the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private StatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tv_active sits in slot 5 but is the second argument, activeText, so the casts follow
        // parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (com.rensarix.lib_widget.OnNestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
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
        // True only between invalidateAll and the next executeBindings, which sets the flag to 0.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing it.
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
