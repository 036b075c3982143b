/*
 * Binds a coupon list layout whose root is a LinearLayout. The public constructor has mapBindings
 * walk the view tree once into a 13-slot array. The private constructor hands the typed views to
 * CouponListBaseBinding2 and keeps the root for itself. Nothing is observed: the local field count
 * is 0 and onFieldChange returns false. So invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear one full-rebind bit.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.R;

public class CouponListBinding3 extends CouponListBaseBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Maps each view id to its slot in the bindings array; slot 0 has no entry here and holds
        // the root view, cast to LinearLayout below.
        viewIdMap.put(R.id.smartRefreshLayout, 1);
        viewIdMap.put(R.id.scrollView, 2);
        viewIdMap.put(R.id.emptyText, 3);
        viewIdMap.put(R.id.llHasData, 4);
        viewIdMap.put(R.id.flTopLayout, 5);
        viewIdMap.put(R.id.tvFaquan, 6);
        viewIdMap.put(R.id.recyclerViewCoupon, 7);
        viewIdMap.put(R.id.llRecommendList, 8);
        viewIdMap.put(R.id.recyclerViewRecommend, 9);
        viewIdMap.put(R.id.llBottomLayout, 10);
        viewIdMap.put(R.id.llAddCoupon, 11);
        viewIdMap.put(R.id.tvRecordList, 12);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public CouponListBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must be larger than the highest index in viewIdMap: 13 covers the root at
        // 0 plus ids 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }
    private CouponListBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, and 0 observed
        // fields are declared; each cast must match the view's class in the layout or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // The root is kept only in this class, not in the base; its tag, read during mapping, is
        // cleared once the views are found.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones starting flag value with the full-rebind bit and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x1 is the only flag this class
                // uses.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // Copying and zeroing under the same lock as invalidateAll means a concurrent
            // invalidate either lands before the copy or leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
