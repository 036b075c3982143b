/*
 * Fills DateFilterBaseBinding from a layout whose root is a LinearLayout, with no data variables.
 * The public constructor has mapBindings put the root in slot 0 and the fifteen mapped views in
 * slots 1 to 15 of a sixteen-slot array. The private constructor casts those slots and passes them
 * to the base constructor, keeps slot 0, tags the root with this binding and calls invalidateAll.
 * That schedules a rebind whose executeBindings only clears the dirty flag, so no view content is
 * set here.
 */
package com.rensarix.lanzhi.bill.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.bill.R;

public class DateFilterBinding2 extends DateFilterBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gives the array slot of its view. R.id.num_tv goes to slot 3, which becomes the base
     * field numText, so the id and the field name differ here.
     */
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.smartRefreshLayout, 1);
        sViewIds.put(R.id.scrollView, 2);
        sViewIds.put(R.id.num_tv, 3);
        sViewIds.put(R.id.radioGroup, 4);
        sViewIds.put(R.id.customText, 5);
        sViewIds.put(R.id.twoDayText, 6);
        sViewIds.put(R.id.weekText, 7);
        sViewIds.put(R.id.monthText, 8);
        sViewIds.put(R.id.dateLabel, 9);
        sViewIds.put(R.id.beginText, 10);
        sViewIds.put(R.id.beginDivider, 11);
        sViewIds.put(R.id.endText, 12);
        sViewIds.put(R.id.endDivider, 13);
        sViewIds.put(R.id.searchText, 14);
        sViewIds.put(R.id.recyclerView, 15);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 0x1;
     * executeBindings resets it to 0 under the same lock.
     */
    private long mDirtyFlags = -1L;

    public DateFilterBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewIds));
    }

    /**
     * Arguments follow the base constructor's parameter order, not slot order: slot 11 comes first
     * as beginDivider, then slot 10 as beginText. A slot holding a view of another type throws
     * ClassCastException here.
     */
    private DateFilterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.RadioButton) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.RadioGroup) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (android.widget.TextView) bindings[14]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
                , (android.widget.RadioButton) bindings[6]
                , (android.widget.RadioButton) bindings[7]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
