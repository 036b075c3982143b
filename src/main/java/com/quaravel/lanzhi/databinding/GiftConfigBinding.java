/*
 * mapBindings fills a 7-slot array from the inflated tree, and the private constructor casts slots
 * 1 to 6 into GiftConfigBaseBinding's fields. Slot 0, the LinearLayout root, stays in mboundView0.
 * The constructor ends with invalidateAll, so one binding pass is scheduled. That pass only sets
 * mDirtyFlags to zero, because no variable or observed field exists.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.view.views.MemberCardTitleView;
import com.quaravel.lanzhi.mvp.widget.FullGoodsConfigParentView;
import com.quaravel.lanzhi.mvp.widget.FullMoneyConfigParentView;

/**
 * Binds view_card_type_manzeng: the root in slot 0 and 6 views found by id. It declares no variables, so a rebind only clears the dirty flag.
 */
public class GiftConfigBinding extends GiftConfigBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must equal the indexes read in the private constructor. For example,
     * viewTitleGift maps to 6 and is read as bindings[6].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.flFullGift, 1);
        sViewsWithIds.put(R.id.giftViewGoods, 2);
        sViewsWithIds.put(R.id.giftViewMoney, 3);
        sViewsWithIds.put(R.id.rvSelectGift, 4);
        sViewsWithIds.put(R.id.viewTitle, 5);
        sViewsWithIds.put(R.id.viewTitleGift, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits set means the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public GiftConfigBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 = slot 0 for the root plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GiftConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are cast to the app's own config view classes. The layout must use exactly
        // those classes at those ids, or the casts throw.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (FullGoodsConfigParentView) bindings[2]
            , (FullMoneyConfigParentView) bindings[3]
            , (RecyclerView) bindings[4]
            , (MemberCardTitleView) bindings[5]
            , (MemberCardTitleView) bindings[6]);
        // The root has to be a LinearLayout for this cast to succeed.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field and the root tag are in place, so the scheduled pass sees a
        // fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Only schedules the rebind; executeBindings runs later.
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
        // Returns true for any id and discards the value, because the layout has no variables to
        // set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The only work of a binding pass; after it, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
