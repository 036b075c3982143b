/*
 * Inflation path for the five-view holder. mapBindings walks the RelativeLayout root and puts each
 * view listed in sViewsWithIds at its slot, and the private constructor hands those slots to the
 * parent by type. No variable is bound, so executeBindings only clears the dirty flag that
 * invalidateAll set.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_home.R;

/**
 * Fills LottieRefreshBinding2 from activity_member_guide.
 */
public class LottieRefreshBindingImpl extends LottieRefreshBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to a slot in the bindings array. The numbers stay unique, run from 1 to 5
        // and agree with the indexes the private constructor reads. For example, R.id.backImage is
        // slot 5, so bindings[5] becomes backImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkDetail, 1);
        sViewsWithIds.put(R.id.smartRefreshLayout, 2);
        sViewsWithIds.put(R.id.lottieView, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.backImage, 5);
    }

    private long dirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;

    public LottieRefreshBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LottieRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (com.airbnb.lottie.LottieAnimationView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]);
        // Slot 0 is the layout root, and it must be a RelativeLayout for this cast to succeed.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
