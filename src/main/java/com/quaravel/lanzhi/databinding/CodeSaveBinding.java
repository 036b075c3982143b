/*
 * Binds a layout with a RelativeLayout root to the fifteen view fields of BaseCodeSaveBinding. The
 * public constructor has mapBindings walk the view tree into a 16-slot array, using the static id
 * table to place each view. The private constructor casts the slots into the base fields, clears
 * the root's tag, tags the root with this binding and calls invalidateAll. With no variables or
 * observed fields, the dirty flag only records that a rebind was requested, and executeBindings
 * just clears it.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lanzhi.R;
import com.rensarix.business_common.view.CommonCodeSaveView;

public class CodeSaveBinding extends BaseCodeSaveBinding {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
     * ids use 1 through 15.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.saveView, 1);
        sViewsWithIds.put(R.id.topBackground, 2);
        sViewsWithIds.put(R.id.titleLayout, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.backImg, 5);
        sViewsWithIds.put(R.id.addText, 6);
        sViewsWithIds.put(R.id.emptyLayout, 7);
        sViewsWithIds.put(R.id.activeText, 8);
        sViewsWithIds.put(R.id.dataLayout, 9);
        sViewsWithIds.put(R.id.codeImg, 10);
        sViewsWithIds.put(R.id.nameText, 11);
        sViewsWithIds.put(R.id.previewText, 12);
        sViewsWithIds.put(R.id.downloadText, 13);
        sViewsWithIds.put(R.id.rightTitle, 14);
        sViewsWithIds.put(R.id.recyclerView, 15);
    }
    /**
     * Root view from slot 0, kept here so its tag can be reset.
     */
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending from creation; the
     * constructor's invalidateAll then replaces it with 0x1.
     */
    private long mDirtyFlags = -1;

    public CodeSaveBinding(DataBindingComponent bindingComponent,  View root) {
        // The 16 must be the highest slot in sViewsWithIds plus one; with 15 the array would have
        // no slot for recyclerView, which uses slot 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CodeSaveBinding(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        // Slots are passed in the base constructor's order, not slot order: slot 8 (activeText)
        // comes first and slot 2 (topBackground) last. A cast fails with ClassCastException if the
        // layout's view type differs.
        super(bindingComponent, root, 0,
            (TextView) bindings[8],
            (TextView) bindings[6],
            (ImageView) bindings[5],
            (ImageView) bindings[10],
            (LinearLayout) bindings[9],
            (TextView) bindings[13],
            (LinearLayout) bindings[7],
            (TextView) bindings[11],
            (TextView) bindings[12],
            (RecyclerView) bindings[15],
            (TextView) bindings[14],
            (CommonCodeSaveView) bindings[1],
            (RelativeLayout) bindings[3],
            (TextView) bindings[4],
            (View) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, leaving the view's tag free for
        // other use.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Runs only after every field is assigned, so the first scheduled executeBindings sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag under the same lock that executeBindings takes, then schedules a rebind
        // after releasing it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from the moment a rebind is requested until executeBindings zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so nothing here ever triggers
        // a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables: nothing is stored, and every id gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags atomically; with no expressions to evaluate, clearing them is
        // all that happens, after which hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
