/*
 * Binding for a RelativeLayout root with thirteen id-tagged views, all handed to
 * ShareRightQuotaBaseBinding. They include a title bar with back image, divider and title text,
 * amount, count and time texts, a refresh layout, a NestedScrollView, a RecyclerView and a state
 * view parent. No expressions are bound, so after the constructor's forced first pass the dirty
 * flags are only set and cleared.
 */
package com.rensarix.right.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.right.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityShareRightQuotaBinding extends ShareRightQuotaBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Assigns slots 1 to 13, and slot 0 is the root. A new id therefore needs slot 14 and a larger
     * size in the public constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.smartRefreshLayout, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.topLayout, 3);
        sViewsWithIds.put(R.id.amountText, 4);
        sViewsWithIds.put(R.id.numText, 5);
        sViewsWithIds.put(R.id.view1, 6);
        sViewsWithIds.put(R.id.timeText, 7);
        sViewsWithIds.put(R.id.stateViewParent, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.titleLayout, 10);
        sViewsWithIds.put(R.id.titleText, 11);
        sViewsWithIds.put(R.id.backImg, 12);
        sViewsWithIds.put(R.id.titleDivider, 13);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * -1 until invalidateAll in the constructor sets it to 1.
     */
    private long dirtyFlags = -1;
    public ActivityShareRightQuotaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is slot 0 for the root plus slots 1 to 13 listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityShareRightQuotaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot order: amountText
        // takes slot 4, backImg slot 12, numText slot 5, and so on through view1 at slot 6. A
        // swapped index could throw ClassCastException or wire the wrong view.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[12]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[9]
            , (NestedScrollView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[7]
            , (View) bindings[13]
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[3]
            , (View) bindings[6]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the root's layout tag now that mapping is done; setRootTag then attaches this
        // binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks the one dirty bit under the lock before asking for a rebind.
        synchronized(this) {
                dirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for every id, storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Zeroes the flags under the lock and touches no view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
