/*
 * Binds the dialog layout to CouponDialogBinding. mapBindings walks the view tree with the
 * 27-entry id table and returns a 28-slot array, with the root in slot 0. The constructor casts
 * each slot into the parent's fields, tags the root, and marks all dirty. The layout has no
 * variables or observable fields, so the rebind that invalidateAll requests only zeroes
 * mDirtyFlags.
 */
package com.rensarix.business_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.R;

public class CouponDialogBindingImpl extends CouponDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 27 follow the parent constructor's parameter order, so the casts read
        // bindings[1] for avatarImage through bindings[27] for tipText1 in sequence. The 28 passed
        // to mapBindings is the highest slot plus one, for the root in slot 0.
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(R.id.avatarImage1, 2);
        sViewsWithIds.put(R.id.centerText, 3);
        sViewsWithIds.put(R.id.closeImage, 4);
        sViewsWithIds.put(R.id.closeImage1, 5);
        sViewsWithIds.put(R.id.couponLayout, 6);
        sViewsWithIds.put(R.id.couponRecycler, 7);
        sViewsWithIds.put(R.id.couponTitle, 8);
        // Slots 9 and 19 hold the custom CommonCouponView and CommonPackCouponView. The casts
        // below throw ClassCastException if the layout puts another class at those ids.
        sViewsWithIds.put(R.id.couponView, 9);
        sViewsWithIds.put(R.id.createText, 10);
        sViewsWithIds.put(R.id.discountRecycler, 11);
        sViewsWithIds.put(R.id.discountTitle, 12);
        sViewsWithIds.put(R.id.emptyLayout, 13);
        sViewsWithIds.put(R.id.emptyText, 14);
        sViewsWithIds.put(R.id.labelImage, 15);
        sViewsWithIds.put(R.id.labelImage1, 16);
        sViewsWithIds.put(R.id.moreLayout, 17);
        sViewsWithIds.put(R.id.moreText, 18);
        sViewsWithIds.put(R.id.packCouponView, 19);
        sViewsWithIds.put(R.id.packRecycler, 20);
        sViewsWithIds.put(R.id.packTitle, 21);
        sViewsWithIds.put(R.id.recommendText, 22);
        sViewsWithIds.put(R.id.rewardRecycler, 23);
        sViewsWithIds.put(R.id.rewardTitle, 24);
        sViewsWithIds.put(R.id.sendImage, 25);
        sViewsWithIds.put(R.id.tipText, 26);
        sViewsWithIds.put(R.id.tipText1, 27);
    }

    private final android.widget.LinearLayout mboundView0;

    public CouponDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private CouponDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.rensarix.business_common.view.CommonCouponView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.rensarix.business_common.view.CommonPackCouponView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            );
        // Slot 0 is the root. The cast requires a LinearLayout root, and the tag is cleared before
        // setRootTag records this binding on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The rebind requested here does no view work, because executeBindings only clears the
        // flags.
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
        // Accepts any variable id, stores nothing, and returns true as if the id were handled.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change can
        // mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing happen in one synchronized block, so an invalidateAll from
            // another thread either lands before and is cleared, or lands after and stays pending.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
