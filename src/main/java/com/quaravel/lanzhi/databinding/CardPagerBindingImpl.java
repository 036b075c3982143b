/*
 * Builds CardPagerBinding from an inflated root. mapBindings fills a 7-slot array, and the private
 * constructor casts slots 1 to 6 into the superclass, keeps slot 0 as the root LinearLayout, tags
 * the root and schedules the first rebind. A single dirty bit, guarded by this object's lock, is
 * set by invalidateAll and cleared by executeBindings.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.view.views.MemberCardItemView;
import com.rensarix.lib_widget.HorizontalAnimIndicator;

/**
 * Binds view_member_card_panel_layout: the root in slot 0 and 6 views found by id. It declares no variables, so a rebind only clears the dirty flag.
 */
public class CardPagerBindingImpl extends CardPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These are slot indices, not ids. Slot 0 is the root, so they run from 1 to 6 and
        // mapBindings gets 7.
        sViewsWithIds.put(R.id.cardMultitypeView, 1);
        sViewsWithIds.put(R.id.emptyLayout, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.memberCardCountText, 4);
        sViewsWithIds.put(R.id.shopNameText, 5);
        sViewsWithIds.put(R.id.viewPagerCardList, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 reads as dirty on every bit until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public CardPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 must be one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CardPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match CardPagerBinding's constructor parameters. A view of another
        // type at one of these ids throws ClassCastException.
        super(bindingComponent, root, 0
            , (MemberCardItemView) bindings[1]
            , (LinearLayout) bindings[2]
            , (HorizontalAnimIndicator) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ViewPager) bindings[6]);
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag only; no view is written.
            mDirtyFlags = 0;
        }
    }
}
