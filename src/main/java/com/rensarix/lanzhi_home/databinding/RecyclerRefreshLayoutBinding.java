/*
 * Binds a linear layout holding a SmartRefreshLayout and a RecyclerView. It maps three slots,
 * hands the two id-mapped views to RecyclerRefreshBinding and requests one rebind. No variables
 * are bound, so executeBindings only clears the dirty flag.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.lanzhi_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecyclerRefreshLayoutBinding extends RecyclerRefreshBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the tagged root layout; ids fill slots 1 and 2, which matches the array size of 3.
    sViewsWithIds.put(R.id.smartRefreshLayout, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * All bits are set initially, so pending bindings show before the constructor's invalidateAll
   * sets the value to 1.
   */
  private long dirtyFlags = -1;

    public RecyclerRefreshLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerRefreshLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The parent takes the RecyclerView first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (SmartRefreshLayout) bindings[1]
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
        // Every variable id is reported as set, although nothing is stored.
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
            // Flags are read and cleared under the lock, so hasPendingBindings returns false after
            // this runs until invalidateAll is called again.
            this.dirtyFlags = 0;
        }
    }
}
