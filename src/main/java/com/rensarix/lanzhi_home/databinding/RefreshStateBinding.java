/*
 * Binds a linear layout containing a SmartRefreshLayout, a RelativeLayout with id stateViewParent
 * and a RecyclerView. It maps four slots, passes the three id-mapped views to
 * RefreshRecyclerBinding and requests one rebind. With no variables, executeBindings only clears
 * the dirty flag.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.lanzhi_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RefreshStateBinding extends RefreshRecyclerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the tagged root layout; ids fill slots 1 to 3, so four slots are mapped.
    sViewsWithIds.put(R.id.smartRefreshLayout, 1);
    sViewsWithIds.put(R.id.stateViewParent, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with all bits set; invalidateAll sets it to 1, and hasPendingBindings stays true until
   * the first executeBindings.
   */
  private long dirtyFlags = -1;

    public RefreshStateBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RefreshStateBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Views are passed in the parent's order (recycler, refresh, state parent), so the slots
        // go 3, 1, 2.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (SmartRefreshLayout) bindings[1]
                , (RelativeLayout) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and returns true; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Cleared under the same lock that invalidateAll writes under, so a concurrent
            // invalidation is either consumed here or leaves the flag set.
            this.dirtyFlags = 0;
        }
    }
}
