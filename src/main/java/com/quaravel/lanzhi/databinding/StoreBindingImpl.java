/*
 * mapBindings walks the inflated tree into a 12-slot array, using sViewsWithIds to place each view
 * that has an id in its slot. The private constructor then casts slots 1 to 11 into the typed
 * fields of StoreBinding. The root LinearLayout from slot 0 is kept separately in mboundView0. The
 * dirty flag starts at -1 and drops to 0x1 through invalidateAll in the constructor. It returns to
 * 0 when the scheduled executeBindings runs.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quaravel.lanzhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds activity_big_quan_careful_store: the root in slot 0 and 11 views found by id. It declares no variables, so a rebind only clears the dirty flag.
 */
public class StoreBindingImpl extends StoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // For example, recyclerView maps to slot 7, so bindings[7] is the view cast to
        // RecyclerView below. The number here and the cast index must change together.
        sViewsWithIds.put(R.id.backImage, 1);
        sViewsWithIds.put(R.id.chooseLayout, 2);
        sViewsWithIds.put(R.id.chooseText, 3);
        sViewsWithIds.put(R.id.dpMsgText, 4);
        sViewsWithIds.put(R.id.recommendLayout, 5);
        sViewsWithIds.put(R.id.recommendText, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.stickyLayout, 10);
        sViewsWithIds.put(R.id.titleText, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public StoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one more than the highest slot in sViewsWithIds, which leaves room for the root at
        // index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private StoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[7]
            , (SmartRefreshLayout) bindings[8]
            , (NestedScrollView) bindings[9]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so a rebind is scheduled even though nothing has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
