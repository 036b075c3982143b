/*
 * Gives typed access to the views of an inflated marketing screen. The public constructor collects
 * the views by id through ViewDataBinding.mapBindings, and the private one passes them to the base
 * class and keeps the root layout. Nothing is bound from data, so a rebind only clears the dirty
 * flag.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lanzhi.R;
import com.zhpan.bannerview.BannerViewPager;

public class MarketingCenterBinding extends MarketingCenterBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Assigns 21 view ids to slots 1 to 21. Slot 0 is kept for the root, which is why mapBindings
     * is asked for 22 slots. A view added here needs that count raised as well, or its slot falls
     * outside the array.
     */
    private static final SparseIntArray viewIdMap;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.viewStatusBar, 1);
        viewIdMap.put(R.id.scroll_view, 2);
        viewIdMap.put(R.id.tvMessageType, 3);
        viewIdMap.put(R.id.custom_layout, 4);
        viewIdMap.put(R.id.tvTargetCustom, 5);
        viewIdMap.put(R.id.tv_custom_log, 6);
        viewIdMap.put(R.id.flHuiyuanLimit, 7);
        viewIdMap.put(R.id.tvHuiyuanLimit, 8);
        viewIdMap.put(R.id.tvModifyLimit, 9);
        viewIdMap.put(R.id.tvReceiveCount, 10);
        viewIdMap.put(R.id.img_layout, 11);
        viewIdMap.put(R.id.bannerVp, 12);
        viewIdMap.put(R.id.zsq_rc, 13);
        viewIdMap.put(R.id.vip_no_data_layout, 14);
        viewIdMap.put(R.id.to_layout, 15);
        viewIdMap.put(R.id.err_layout, 16);
        viewIdMap.put(R.id.restart, 17);
        viewIdMap.put(R.id.ctvSyncLaunch, 18);
        viewIdMap.put(R.id.llSendLayout, 19);
        viewIdMap.put(R.id.tvSend, 20);
        viewIdMap.put(R.id.tvLeftCount, 21);
    }

    public MarketingCenterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includedLayouts, viewIdMap));
    }

    private MarketingCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base constructor's parameter order, not in slot order. For
        // example, bannerVp sits in slot 12 and is cast to BannerViewPager as the first view
        // argument. A local field count of zero means no observable fields are tracked.
        super(bindingComponent, root, 0, (BannerViewPager) bindings[12], (AppCompatCheckedTextView) bindings[18],
                (LinearLayout) bindings[4], (LinearLayout) bindings[16], (FrameLayout) bindings[7], (RelativeLayout) bindings[11],
                (LinearLayout) bindings[19], (TextView) bindings[17], (NestedScrollView) bindings[2], (LinearLayout) bindings[15],
                (TextView) bindings[6], (AppCompatTextView) bindings[8], (TextView) bindings[21], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (TextView) bindings[20], (TextView) bindings[5],
                (View) bindings[1], (LinearLayout) bindings[14], (RecyclerView) bindings[13]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks the binding as pending, and requestRebind then schedules
            // executeBindings.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, yet every id is reported as accepted and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; after it, hasPendingBindings returns false.
            this.dirtyFlags = 0L;
        }
    }
}
