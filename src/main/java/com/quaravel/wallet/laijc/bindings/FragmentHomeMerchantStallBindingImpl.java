/*
 * Binds fragment_home_merchant_stall. Sixteen views with an id get slots in the static table,
 * mapBindings fills a 17-element array from the root, and the constructor casts the slots into the
 * base fields. Two dirty bits track state: 0x1 for the view model and 0x2 for a full invalidate.
 * setViewModel and invalidateAll set them, and executeBindings clears both.
 */
package com.quaravel.wallet.laijc.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.BR;

/**
 * Fills FragmentHomeMerchantStallBinding from fragment_home_merchant_stall.
 */
public class FragmentHomeMerchantStallBindingImpl extends FragmentHomeMerchantStallBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array from mapBindings; slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.smartRefreshLayout, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.homeVipDateView, 4);
        sViewsWithIds.put(R.id.memberCardEntry, 5);
        sViewsWithIds.put(R.id.hotLayout, 6);
        sViewsWithIds.put(R.id.hotViewSwitcher, 7);
        sViewsWithIds.put(R.id.hotBanner, 8);
        sViewsWithIds.put(R.id.stateViewParent, 9);
        sViewsWithIds.put(R.id.todayList, 10);
        sViewsWithIds.put(R.id.rlDragParent, 11);
        sViewsWithIds.put(R.id.newTradeTip, 12);
        sViewsWithIds.put(R.id.newTradeCount, 13);
        sViewsWithIds.put(R.id.blackTitleLayout, 14);
        sViewsWithIds.put(R.id.blackStoreSwitch, 15);
        sViewsWithIds.put(R.id.addButton, 16);
    }

    private long dirtyFlags = -1L;
    private final android.widget.FrameLayout rootLayout;

    public FragmentHomeMerchantStallBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the root plus the sixteen views with an id, and it must exceed the highest slot,
        // 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentHomeMerchantStallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base class's alphabetical parameters, so addButton (slot 16) is first
        // and viewPager (slot 3) last. A cast that doesn't match the layout's view type throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (android.widget.LinearLayout) bindings[14]
                , (com.quaravel.wallet.laijc.ui.main.view.HomeVipDataView) bindings[4]
                , (com.zhpan.bannerview.BannerViewPager) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ViewSwitcher) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[13]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[11]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
                , (android.widget.FrameLayout) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (androidx.viewpager.widget.ViewPager) bindings[3]);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after the layout has been matched; setRootTag then attaches this
        // binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-invalidate bit. executeBindings reads no bit, so either bit leads
            // to the same pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.viewModel is 1. Any other id leaves the binding untouched and returns false, telling
        // the caller the variable is not part of this layout.
        if (BR.viewModel == variableId) {
            // A value of another type throws ClassCastException here.
            setViewModel((com.quaravel.wallet.laijc.ui.main.viewmodel.HomeMerchantStallViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.quaravel.wallet.laijc.ui.main.viewmodel.HomeMerchantStallViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // OR keeps a pending invalidate bit: after invalidateAll (0x2) this gives 0x3.
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding are told the viewModel property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view reads the view model in this pass, so a new model changes no view; the pass
            // only clears the flags.
            dirtyFlags = 0;
        }
    }
}
