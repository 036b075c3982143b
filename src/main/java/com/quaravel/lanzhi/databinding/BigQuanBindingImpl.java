/*
 * Turns an inflated root view into the typed fields of BigQuanBinding. mapBindings fills a 25-slot
 * array, and the private constructor casts slots 1 to 24 into the superclass in slot order, keeps
 * slot 0 as the root LinearLayout, tags the root and calls invalidateAll. mDirtyFlags uses bit 0
 * for the bigQuanInfo variable and bit 1 for a full invalidation. setVariable and setBigQuanInfo
 * raise bits and request a rebind, and executeBindings clears them all under the same lock without
 * writing to any view.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.github.mikephil.charting.charts.CombinedChart;
import com.quaravel.lanzhi.BR;
import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.data.bean.BigQuanInfo;

/**
 * Binds activity_big_quan_pull_result: the root in slot 0 and 24 views found by id. Stores bigQuanInfo for the screen to read back.
 */
public class BigQuanBindingImpl extends BigQuanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These are array slots, not ids. Slot 0 is the root, so these run from 1 to 24 and the
        // size passed to mapBindings is 25.
        sViewsWithIds.put(R.id.comeChart, 1);
        sViewsWithIds.put(R.id.comeChartLayout, 2);
        sViewsWithIds.put(R.id.comeCountText, 3);
        sViewsWithIds.put(R.id.comeDateText, 4);
        sViewsWithIds.put(R.id.comeDay30, 5);
        sViewsWithIds.put(R.id.comeDay7, 6);
        sViewsWithIds.put(R.id.comeSelectedLayout, 7);
        sViewsWithIds.put(R.id.comeTipIcon, 8);
        sViewsWithIds.put(R.id.comeTitleText, 9);
        sViewsWithIds.put(R.id.guideLayout, 10);
        sViewsWithIds.put(R.id.revenueText, 11);
        sViewsWithIds.put(R.id.revenueTipIcon, 12);
        sViewsWithIds.put(R.id.revenueTitleText, 13);
        sViewsWithIds.put(R.id.revenueUnitText, 14);
        sViewsWithIds.put(R.id.scrollView, 15);
        sViewsWithIds.put(R.id.touchChart, 16);
        sViewsWithIds.put(R.id.touchChartLayout, 17);
        sViewsWithIds.put(R.id.touchCountText, 18);
        sViewsWithIds.put(R.id.touchDateText, 19);
        sViewsWithIds.put(R.id.touchDay30, 20);
        sViewsWithIds.put(R.id.touchDay7, 21);
        sViewsWithIds.put(R.id.touchSelectedLayout, 22);
        sViewsWithIds.put(R.id.touchTipIcon, 23);
        sViewsWithIds.put(R.id.touchTitleText, 24);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public BigQuanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 must equal the highest slot in sViewsWithIds plus one, so that slot 24 fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private BigQuanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout places a different view type at that
        // id. The cast order must match BigQuanBinding's constructor parameters one for one.
        super(bindingComponent, root, 0
            , (CombinedChart) bindings[1]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
            , (ImageView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (NestedScrollView) bindings[15]
            , (CombinedChart) bindings[16]
            , (RelativeLayout) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (LinearLayout) bindings[22]
            , (ImageView) bindings[23]
            , (TextView) bindings[24]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout marker tag that mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the invalidate-all bit, one above bit 0, which belongs to the only
            // variable.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, and again after any
        // setBigQuanInfo or invalidateAll.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only bigQuanData is accepted. Any other id returns false and leaves mBigQuanInfo as it
        // was. A value for this id that is not a BigQuanInfo (and not null) throws
        // ClassCastException at the cast.
        if (BR.bigQuanData == variableId) {
            setBigQuanInfo((BigQuanInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBigQuanInfo(@Nullable BigQuanInfo bigQuanInfo) {
        this.mBigQuanInfo = bigQuanInfo;
        synchronized (this) {
            // Sets bit 0 and leaves bit 1 as it is. Either bit makes hasPendingBindings report
            // true, for example 0x1 after a set or 0x3 if the binding was also invalidated.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners registered on this binding that bigQuanData changed.
        notifyPropertyChanged(BR.bigQuanData);
        // Schedules executeBindings. Calls made before that pass runs share a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the superclass got a count of 0), so this always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears bits 0 and 1 together. No view is updated from mBigQuanInfo here.
            mDirtyFlags = 0;
        }
    }
}
