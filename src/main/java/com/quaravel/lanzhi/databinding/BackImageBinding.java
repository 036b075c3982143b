/*
 * Binds a layout of three image views under a RelativeLayout root and declares no data variables.
 * The public constructor lets mapBindings fill a four-slot array from the inflated tree. The
 * private constructor passes the images to ImageViewsBaseBinding, keeps the root and marks the
 * binding dirty. The executeBindings pass that follows only clears that dirty state, because
 * nothing is copied into the views.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.R;

public class BackImageBinding extends ImageViewsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids use
     * slots 1 to 3 and the array size passed below must stay at 4 or more.
     */
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.imageView4, 1);
        sViewIds.put(R.id.imageView5, 2);
        sViewIds.put(R.id.backImg, 3);
    }
    // views
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    public BackImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }
    private BackImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // backImg is read from slot 3, and imageView4 and imageView5 from slots 1 and 2, following
        // sViewIds rather than the parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]

        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
