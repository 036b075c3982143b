/*
 * Binds a layout that has no variables and no observed data. The constructor takes the root
 * LinearLayout and the two mapped TextViews from a 3-slot array and hands the TextViews to
 * TwoTextBaseBinding. Each binding pass only clears the dirty flag.
 */
package com.rensarix.lanzhi_liuliang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_liuliang.R;

public class SuccessResultBinding extends TwoTextBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // successText goes to slot 1 and becomes leftText in the base class. toRight goes to slot
        // 2 and becomes rightText. Slot 0 is the root.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.successText, 1);
        viewIds.put(R.id.toRight, 2);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public SuccessResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private SuccessResultBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Passes zero local fields because nothing is observed.
        super(bindingComponent, root, 0, (TextView) objects[1], (TextView) objects[2]);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only resets dirtyFlags to 0, which makes hasPendingBindings return false after a pass.
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are ever registered, so no change can be reported.
        return false;
    }
}
