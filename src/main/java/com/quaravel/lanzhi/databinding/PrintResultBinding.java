/*
 * Binds a twelve-slot layout with a LinearLayout root to the eleven views that MoneyItemBinding's
 * constructor takes: content layout, result text, submit and repeat texts, three state layouts
 * with their texts, and a waiting label image. mapBindings places views by the id table, and the
 * private constructor casts them into the base's argument order before resetting the root tag,
 * tagging the root with this binding and calling invalidateAll. The binding has no variables, so
 * executeBindings only clears the dirty flag.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.R;

public class PrintResultBinding extends MoneyItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Eleven ids in slots 1 to 11 plus the root at slot 0 match the 12 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llContent, 1);
        sViewsWithIds.put(R.id.tvResultGoodsDesc, 2);
        sViewsWithIds.put(R.id.tvSubmit, 3);
        sViewsWithIds.put(R.id.tvRepeat, 4);
        sViewsWithIds.put(R.id.flTjSuccessLayout, 5);
        sViewsWithIds.put(R.id.tvNoticeInfo, 6);
        sViewsWithIds.put(R.id.flFailedLayout, 7);
        sViewsWithIds.put(R.id.tvReason, 8);
        sViewsWithIds.put(R.id.tvPrintConfirm, 9);
        sViewsWithIds.put(R.id.flWatting, 10);
        sViewsWithIds.put(R.id.ivPrintWaitingLabel, 11);
    }
    private final LinearLayout rootLayout;
    /**
     * -1 marks work as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public PrintResultBinding(DataBindingComponent bindingComponent,  View root) {
        // A count smaller than 12 would leave no slot for ivPrintWaitingLabel, which uses slot 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PrintResultBinding(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        // Base order starts with slot 7 (flFailedLayout), then 5 (flTjSuccessLayout), 10
        // (flWatting) and 11 (ivPrintWaitingLabel). The seven AppCompatTextViews are
        // interchangeable to the compiler, so a reordering among them compiles but wires the wrong
        // texts.
        super(bindingComponent, root, 0,
            (LinearLayout) bindings[7],
            (LinearLayout) bindings[5],
            (LinearLayout) bindings[10],
            (AppCompatImageView) bindings[11],
            (LinearLayout) bindings[1],
            (AppCompatTextView) bindings[6],
            (AppCompatTextView) bindings[9],
            (AppCompatTextView) bindings[8],
            (AppCompatTextView) bindings[4],
            (AppCompatTextView) bindings[2],
            (AppCompatTextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the mapBindings marker from the root before setRootTag reuses the tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind only after all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1 under the lock shared with executeBindings.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this is always false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist; any id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags to zero and does nothing else.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
