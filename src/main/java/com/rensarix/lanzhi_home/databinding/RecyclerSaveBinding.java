/*
 * Binds a linear layout with a RecyclerView and a save text. It maps three slots and passes them
 * to RecyclerTitleBinding, where the save view becomes titleText, then requests one rebind. It
 * binds no variables, so a rebind only resets the dirty flag.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.lanzhi_home.R;

public class RecyclerSaveBinding extends RecyclerTitleBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the tagged root layout; recyclerView and save take slots 1 and 2.
    sViewsWithIds.put(R.id.recyclerView, 1);
    sViewsWithIds.put(R.id.save, 2);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Begins with all bits set; the constructor's invalidateAll lowers it to 1 and executeBindings
   * lowers it to 0.
   */
  private long dirtyFlags = -1;

    public RecyclerSaveBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerSaveBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 2 (id save) fills the parent's titleText field, so callers reach the save view
        // through titleText.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (TextView) bindings[2]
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
        // Returns true for any id without storing the value.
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
            this.dirtyFlags = 0;
        }
    }
}
