/*
 * Locates the coupon row's views and hands them to CouponListItemBaseBinding. The layout binds no
 * variables, so a rebind only clears a flag. The public constructor has mapBindings walk the
 * inflated tree into an array, with the root at index 0 and each view at the slot sViewsWithIds
 * gives its id, and the private constructor casts those slots into the base fields. invalidateAll
 * and executeBindings share mDirtyFlags under this object's lock: invalidateAll sets it and
 * schedules a rebind, and executeBindings reads it and clears it.
 */
package com.rensarix.business_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.R;

public class CouponListItemBaseBindingImpl extends CouponListItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array, and the casts below must use the
     * same numbers; for example, tvLimit is slot 4 here and bindings[4] in the private
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvAmount, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvChoose, 3);
        sViewsWithIds.put(R.id.tvLimit, 4);
        sViewsWithIds.put(R.id.tvValidTime, 5);
        sViewsWithIds.put(R.id.viewMark, 6);
    }

    private final android.widget.LinearLayout mboundView0;

    public CouponListItemBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: six mapped ids plus index 0 for the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CouponListItemBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Nothing is bound, so clearing the flags is the whole job, and hasPendingBindings
            // returns false afterwards until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
