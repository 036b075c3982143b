/*
 * Finds nineteen views of a scrolling home layout whose root is a NestedScrollView, and passes
 * them to the parent binding cast to their types. Among them are a banner pager, two
 * RecyclerViews, several Linear and Relative layouts, two images and a set of texts. viewIdMap
 * assigns each id a slot in the array mapBindings fills. A single dirty flag under the instance
 * lock records pending rebinds and is cleared by executeBindings.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lanzhi.R;
import com.zhpan.bannerview.BannerViewPager;

public class DrainageHomeBindingImpl extends DrainageHomeBindingBase  {

    /**
     * All bits are set until invalidateAll in the constructor sets it to 0x1.
     */
    private long dirtyFlags = -1L;
    private final androidx.core.widget.NestedScrollView rootLayout;
    public DrainageHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twenty slots: the root at 0 plus nineteen ids numbered 1 to 19, the highest being zsq_rc
        // at 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, viewIdMap));
    }
    private DrainageHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not the slot numbers. banner_layout
        // is slot 17, bannerView 18, dcm_layout 6, iv1 3, iv2 7, no_data_layout 16, skm_layout 2,
        // to_cz_btn 13 (cast to TextView), ts_layout 11, tv1 1, tv2 4, tv3 8, tv4 10, tv_dcm 9,
        // tv_ls_ts 12, tv_skm 5, zsq_rc 19 and zw_tv 14. With eleven TextViews in a row, a
        // reordered parent constructor would compile but swap their contents.
        super(bindingComponent, root, 0
            ,(android.widget.LinearLayout) bindings[17]
            ,(BannerViewPager) bindings[18]
            ,(RelativeLayout) bindings[6]
            ,(ImageView) bindings[3]
            ,(ImageView) bindings[7]
            ,(LinearLayout) bindings[16]
            ,(RecyclerView) bindings[15]
            ,(RelativeLayout) bindings[2]
            ,(TextView) bindings[13]
            ,(LinearLayout) bindings[11]
            ,(TextView) bindings[1]
            ,(TextView) bindings[4]
            ,(TextView) bindings[8]
            ,(TextView) bindings[10]
            ,(TextView) bindings[9]
            ,(TextView) bindings[12]
            ,(TextView) bindings[5]
            ,(RecyclerView) bindings[19]
            ,(TextView) bindings[14]
            );
        this.rootLayout = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes the tag the inflated layout left on the root for lookup. setRootTag then records
        // this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ensures the binding starts with a rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned directly, since one bit represents the entire layout.
                dirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling never holds it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a requested rebind has not run yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Keeps no value and reports success for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, nothing can change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together. Afterwards hasPendingBindings returns false
            // until the next invalidateAll.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    private static final android.util.SparseIntArray viewIdMap;
    static
    {
        // The slot numbers only need to be unique, at least 1 and below 20. It is the argument
        // order in the constructor, not these numbers, that decides which field gets which view.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.tv1, 1);
        viewIdMap.put(R.id.skm_layout, 2);
        viewIdMap.put(R.id.iv1, 3);
        viewIdMap.put(R.id.tv2, 4);
        viewIdMap.put(R.id.tv_skm, 5);
        viewIdMap.put(R.id.dcm_layout, 6);
        viewIdMap.put(R.id.iv2, 7);
        viewIdMap.put(R.id.tv3, 8);
        viewIdMap.put(R.id.tv_dcm, 9);
        viewIdMap.put(R.id.tv4, 10);
        viewIdMap.put(R.id.ts_layout, 11);
        viewIdMap.put(R.id.tv_ls_ts, 12);
        viewIdMap.put(R.id.to_cz_btn, 13);
        viewIdMap.put(R.id.zw_tv, 14);
        viewIdMap.put(R.id.rc, 15);
        viewIdMap.put(R.id.no_data_layout, 16);
        viewIdMap.put(R.id.banner_layout, 17);
        viewIdMap.put(R.id.bannerView, 18);
        viewIdMap.put(R.id.zsq_rc, 19);
    }

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    static{
        // Null means no nested bindings are created for included layouts.
        includedLayouts = null;
    }
}
