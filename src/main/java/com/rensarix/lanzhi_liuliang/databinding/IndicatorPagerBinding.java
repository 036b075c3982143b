/*
 * Locates the root layout and three id-marked views of a paged screen and hands the indicator,
 * back image and pager to the base class. It has no variables and observes no data, so the dirty
 * flags only track pending invalidations and executeBindings writes nothing to any view.
 */
package com.rensarix.lanzhi_liuliang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rensarix.lanzhi_liuliang.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndicatorPagerBinding extends IndicatorPagerBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 of the 4-slot array hold the id views; slot 0 is the root layout.
        sViewsWithIds.put(R.id.tc_magic_indicator, 1);
        sViewsWithIds.put(R.id.tc_img_back, 2);
        sViewsWithIds.put(R.id.tc_view_pager, 3);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public IndicatorPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IndicatorPagerBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Index 0 means no local fields are observed.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (MagicIndicator) bindings[1]
                , (ViewPager) bindings[3]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks that a pass is pending; executeBindings clears it without touching
            // any view.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between an invalidation and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields no id matches, so field changes never cause a rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
