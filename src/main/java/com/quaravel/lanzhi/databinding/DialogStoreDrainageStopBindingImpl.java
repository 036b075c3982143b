/*
 * Walks the stop dialog's inflated tree once, using viewIdMap to place nine views into array slots
 * 1 to 9 with the root RelativeLayout at 0. It then casts each slot into the parent constructor's
 * positional parameters. A single dirty flag, read and written only inside synchronized blocks,
 * records whether a rebind is pending. There are no variables or observed fields, so
 * executeBindings only clears that flag.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quaravel.lanzhi.R;
import com.rensarix.commonui.view.HyxCommonButton;

public class DialogStoreDrainageStopBindingImpl extends DialogStoreDrainageStopBinding  {

    /**
     * All bits are set until invalidateAll in the constructor sets it to 0x1.
     */
    private long dirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;
    public DialogStoreDrainageStopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus nine ids, with closeImage at 9 as the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }
    private DialogStoreDrainageStopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field names differ from the view ids. radioAward is the view with id awardReason
        // (slot 2), radioCoupon is couponReason (slot 4) and radioOther is otherReason (slot 6).
        // Renaming an id in the layout therefore means updating viewIdMap, not the field.
        super(bindingComponent, root, 0
            ,(RadioButton) bindings[2]
            ,(TextView) bindings[3]
            ,(ImageView) bindings[9]
            ,(HyxCommonButton) bindings[8]
            ,(RadioButton) bindings[4]
            ,(TextView) bindings[5]
            ,(RadioButton) bindings[6]
            ,(TextView) bindings[7]
            ,(RadioGroup) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag the layout set on the root for lookup. setRootTag then attaches this
        // binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Makes the binding start with a pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Schedules executeBindings. The flag set above is what that pass will find and clear.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and value and keeps neither.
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
        // The snapshot and reset happen atomically with respect to invalidateAll, so after this
        // returns hasPendingBindings reports false until the next invalidation.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    private static final android.util.SparseIntArray viewIdMap;
    static
    {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.radioGroup, 1);
        viewIdMap.put(R.id.awardReason, 2);
        viewIdMap.put(R.id.awardTip, 3);
        viewIdMap.put(R.id.couponReason, 4);
        viewIdMap.put(R.id.couponTip, 5);
        viewIdMap.put(R.id.otherReason, 6);
        viewIdMap.put(R.id.otherTip, 7);
        viewIdMap.put(R.id.confirmBtn, 8);
        viewIdMap.put(R.id.closeImage, 9);
    }

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    static{
        includedLayouts = null;
    }
}
