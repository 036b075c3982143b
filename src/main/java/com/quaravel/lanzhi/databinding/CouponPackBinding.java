/*
 * Binds a coupon-pack layout with a LinearLayout root and four id-mapped views, with no variables
 * to bind. mapBindings fills a five-slot array, and the private constructor casts slots 1 to 4 to
 * their view types for CouponPackBaseBinding. The first invalidateAll schedules a rebind, and
 * executeBindings then just consumes the dirty flag.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.R;

public class CouponPackBinding extends CouponPackBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.commonCouponView, 1);
        sViewIds.put(R.id.packCouponView, 2);
        sViewIds.put(R.id.packList, 3);
        sViewIds.put(R.id.ruleList, 4);
    }
    // views
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public CouponPackBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 5 is one more than the largest slot in sViewIds, because slot 0 is
        // reserved for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }
    private CouponPackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose type doesn't match its cast throws ClassCastException here, so sViewIds and
        // the layout must agree on each id's view type.
        super(bindingComponent, root, 0
            , (com.rensarix.business_common.view.CommonCouponView) bindings[1]
            , (com.rensarix.business_common.view.CommonPackCouponView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
        // Nothing is stored, and the result is true for any variable id.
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
