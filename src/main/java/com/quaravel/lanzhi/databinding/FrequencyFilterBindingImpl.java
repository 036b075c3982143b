/*
 * The public constructor asks mapBindings to walk the inflated view tree and fill a 12-slot array.
 * The private constructor then casts each slot to its view type and passes slots 1 to 11 to
 * FrequencyFilterBinding. After tagging the root it calls invalidateAll, which schedules one
 * binding pass. hasPendingBindings reports true until executeBindings sets mDirtyFlags to zero.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quaravel.lanzhi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds activity_store_member_card_charge_list: the root in slot 0 and 11 views found by id. It declares no variables, so a rebind only clears the dirty flag.
 */
public class FrequencyFilterBindingImpl extends FrequencyFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. These numbers must match the indexes
     * the private constructor reads, or a view either fails its cast or lands under the wrong
     * field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.backImage, 1);
        sViewsWithIds.put(R.id.frequencyHigh, 2);
        sViewsWithIds.put(R.id.frequencyLow, 3);
        sViewsWithIds.put(R.id.quotaHigh, 4);
        sViewsWithIds.put(R.id.quotaLow, 5);
        sViewsWithIds.put(R.id.radioGroup, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.searchView, 9);
        sViewsWithIds.put(R.id.smartRefreshLayout, 10);
        sViewsWithIds.put(R.id.titleText, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll sets the flag to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FrequencyFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: slot 0 holds the root and slots 1 to 11 come from sViewsWithIds. A
        // new id at slot 12 needs this count raised to 13, or its slot would not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FrequencyFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because nothing in this binding is observed. If an id is missing from
        // the inflated tree, its slot stays null, and the cast passes null on to the field.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (RadioGroup) bindings[6]
            , (RecyclerView) bindings[7]
            , (NestedScrollView) bindings[8]
            , (LinearLayout) bindings[9]
            , (SmartRefreshLayout) bindings[10]
            , (TextView) bindings[11]);
        // The cast throws ClassCastException unless the layout's root is a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds the lock on this binding, so
        // hasPendingBindings never sees a half-finished update.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings to run later instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag to 0 is the whole binding pass; hasPendingBindings returns false
            // from here until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
