/*
 * Binds a drainage detail layout whose root is a SmartRefreshLayout. mapBindings fills nine slots:
 * the root at slot 0 and the other eight by id through viewIdMap. The private constructor passes
 * them to DrainageDetailBinding in that class's parameter order. No fields are observed, so
 * binding state is one dirty bit, set by invalidateAll and cleared by executeBindings.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.R;

public class DrainageDetailBinding2 extends DrainageDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Fills slots 1 to 8; slot 0 is the root, which has no id entry.
        viewIdMap.put(R.id.scrollView, 1);
        viewIdMap.put(R.id.topBackground, 2);
        viewIdMap.put(R.id.emptyText, 3);
        viewIdMap.put(R.id.llHasRecommend, 4);
        viewIdMap.put(R.id.drainageDetailView, 5);
        viewIdMap.put(R.id.llRecommendList, 6);
        viewIdMap.put(R.id.tvRecommendTitle, 7);
        viewIdMap.put(R.id.recyclerView, 8);
    }

    public DrainageDetailBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    private DrainageDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the base constructor's, so DrainageDetailView comes from slot 5 and the
        // root SmartRefreshLayout from slot 0; a cast that does not match the layout's view class
        // throws at construction.
        super(bindingComponent, root, 0
            , (com.quaravel.lanzhi.mvp.view.views.DrainageDetailView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // refreshLayout is the root here (slot 0), so this clears the tag mapBindings read from
        // the root.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Moves the flags from all ones to the full-rebind bit and asks for the first rebind.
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
            // After this copy-and-clear under the lock, hasPendingBindings returns false until
            // invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
