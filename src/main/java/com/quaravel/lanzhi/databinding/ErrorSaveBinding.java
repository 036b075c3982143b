/*
 * Binds an eight-slot layout to BaseErrorSaveBinding's fields. Unlike the other bindings in this
 * package, it keeps no root field of its own: slot 0 is handed to the base as a LinearLayout. The
 * flow is mapBindings, casting, tag clearing, setRootTag and then invalidateAll. There are no
 * variables, so executeBindings only clears the dirty flag.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.R;
import com.rensarix.business_common.view.CommonCodeSaveView;

public class ErrorSaveBinding extends BaseErrorSaveBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids take slots 1 to 7 and the root takes slot 0, which is why mapBindings is asked for 8
     * slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.backImg, 3);
        sViewsWithIds.put(R.id.saveText, 4);
        sViewsWithIds.put(R.id.saveView, 5);
        sViewsWithIds.put(R.id.errorText, 6);
        sViewsWithIds.put(R.id.reloadText, 7);
    }
    /**
     * All bits set at creation marks the binding as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ErrorSaveBinding(DataBindingComponent bindingComponent,  View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ErrorSaveBinding(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        // Slot 0 is the layout root, passed as the base's fourth argument; the cast throws if the
        // root element is not a LinearLayout.
        super(bindingComponent, root, 0,
            (ImageView) bindings[3],
            (TextView) bindings[6],
            (TextView) bindings[7],
            (LinearLayout) bindings[0],
            (TextView) bindings[4],
            (CommonCodeSaveView) bindings[5],
            (RelativeLayout) bindings[1],
            (TextView) bindings[2]);
        // Clears the tag of topLayout, a view held by the base class, after the base constructor
        // has assigned it.
        this.topLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flag; with only one bit in use, the result is the
                // same.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so field changes never schedule a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every id without storing anything, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; no view is updated here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
