/*
 * Finds eleven views of a filter layout in one pass and passes them, cast to their types, to the
 * parent binding. These are a close image, a RadioGroup with four RadioButtons, a
 * NestedScrollView, a RecyclerView, a bottom text, an error layout and a reload text. viewIdMap
 * gives each id a slot, with the root LinearLayout at 0. A single lock-guarded dirty flag tracks
 * pending rebinds: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears
 * it.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lanzhi.R;

public class DrainageFilterBindingImpl extends BaseRadioPageBinding  {

    /**
     * All bits are set until the constructor's invalidateAll makes it 0x1.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public DrainageFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root at 0 plus eleven ids, the highest being reload at 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }
    private DrainageFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order. allText comes from slot 3, bot_tv
        // from 9, closeImage from 1, discountText from 6, errorLayout from 10, newText from 4,
        // packText from 5, radioGroup from 2, recyclerView from 8, reload from 11 and scor_layout
        // from 7.
        super(bindingComponent, root, 0
            ,(RadioButton) bindings[3]
            ,(TextView) bindings[9]
            ,(ImageView) bindings[1]
            ,(RadioButton) bindings[6]
            ,(LinearLayout) bindings[10]
            ,(RadioButton) bindings[4]
            ,(RadioButton) bindings[5]
            ,(RadioGroup) bindings[2]
            ,(RecyclerView) bindings[8]
            ,(TextView) bindings[11]
            ,(NestedScrollView) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the lookup tag the layout placed on its root. setRootTag then stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the binding with a pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers the whole layout, so it is assigned rather than OR-ed.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind has been requested and not yet run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores both arguments and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset in one locked step, so an invalidation that arrives afterwards is
            // kept for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    private static final android.util.SparseIntArray viewIdMap;
    static
    {
        // allText, newText, packText and discountText sit in slots 3 to 6 and are all cast to
        // RadioButton, inside the RadioGroup at slot 2.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.closeImage, 1);
        viewIdMap.put(R.id.radioGroup, 2);
        viewIdMap.put(R.id.allText, 3);
        viewIdMap.put(R.id.newText, 4);
        viewIdMap.put(R.id.packText, 5);
        viewIdMap.put(R.id.discountText, 6);
        viewIdMap.put(R.id.scor_layout, 7);
        viewIdMap.put(R.id.recyclerView, 8);
        viewIdMap.put(R.id.bot_tv, 9);
        viewIdMap.put(R.id.errorLayout, 10);
        viewIdMap.put(R.id.reload, 11);
    }

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    static{
        // Null means mapBindings builds no nested bindings for included layouts.
        includedLayouts = null;
    }
}
