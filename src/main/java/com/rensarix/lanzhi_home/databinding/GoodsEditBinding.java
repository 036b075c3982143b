/*
 * Binds the goods-edit form. mapBindings fills 33 slots, and the constructor casts slots 2 to 32
 * into the 31 view fields of FoodCreatBinding. It keeps two container views itself: a scroll view
 * in slot 0 and a LinearLayout in slot 1. It holds no variables or observed fields, so its only
 * state is one dirty bit, set by invalidateAll at the end of construction and cleared by
 * executeBindings.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.lanzhi_home.R;
import com.rensarix.lib_widget.view.RoundAngleImageView;

public class GoodsEditBinding extends FoodCreatBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id slots start at 2 because slots 0 and 1 hold the two container views, which
        // mapBindings finds by tag. The highest slot, 32, sets the array size of 33.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_upload, 2);
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.line1, 4);
        sViewsWithIds.put(R.id.layout_price, 5);
        sViewsWithIds.put(R.id.et_cost, 6);
        sViewsWithIds.put(R.id.aPriceLine, 7);
        sViewsWithIds.put(R.id.aPriceTitle, 8);
        sViewsWithIds.put(R.id.aPriceCheck, 9);
        sViewsWithIds.put(R.id.layoutAPrice, 10);
        sViewsWithIds.put(R.id.aPriceEditor, 11);
        sViewsWithIds.put(R.id.aPriceStart, 12);
        sViewsWithIds.put(R.id.aPriceEnd, 13);
        sViewsWithIds.put(R.id.layout_type_select, 14);
        sViewsWithIds.put(R.id.type_recyclerView, 15);
        sViewsWithIds.put(R.id.fg_tv, 16);
        sViewsWithIds.put(R.id.line2, 17);
        sViewsWithIds.put(R.id.layout_gg, 18);
        sViewsWithIds.put(R.id.aPriceTip, 19);
        sViewsWithIds.put(R.id.layout_gg_cost, 20);
        sViewsWithIds.put(R.id.oldPriceText, 21);
        sViewsWithIds.put(R.id.tv_gg_cost, 22);
        sViewsWithIds.put(R.id.log_gg_cost, 23);
        sViewsWithIds.put(R.id.layout_add_kw, 24);
        sViewsWithIds.put(R.id.kw_recycleview, 25);
        sViewsWithIds.put(R.id.chargeCheck, 26);
        sViewsWithIds.put(R.id.chargeLayout, 27);
        sViewsWithIds.put(R.id.chargeTitle, 28);
        sViewsWithIds.put(R.id.chargeRecyclerView, 29);
        sViewsWithIds.put(R.id.tvTitle, 30);
        sViewsWithIds.put(R.id.tvTips, 31);
        sViewsWithIds.put(R.id.ivCheckLinkPerson, 32);
    }
    // views
    private final com.rensarix.lib_widget.OnNestedScrollView nestedScrollView;
    private final LinearLayout rootLayout;

    public GoodsEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private GoodsEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 31 views are passed in FoodCreatBinding's parameter order, not slot order: the first
        // is the CheckBox in slot 9 (aPriceCheck) and the last the RecyclerView in slot 15
        // (type_recyclerView). Each slot from 2 to 32 is used exactly once, so adding a view means
        // adding a slot both here and in the id table.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[9]
            , (EditText) bindings[11]
            , (TextView) bindings[13]
            , (View) bindings[7]
            , (TextView) bindings[12]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[8]
            , (CheckBox) bindings[26]
            , (LinearLayout) bindings[27]
            , (RecyclerView) bindings[29]
            , (TextView) bindings[28]
            , (AppCompatEditText) bindings[6]
            , (AppCompatEditText) bindings[3]
            , (TextView) bindings[16]
            , (CheckedTextView) bindings[32]
            , (RoundAngleImageView) bindings[2]
            , (RecyclerView) bindings[25]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[14]
            , (View) bindings[4]
            , (View) bindings[17]
            , (ImageView) bindings[23]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (AppCompatTextView) bindings[31]
            , (AppCompatTextView) bindings[30]
            , (RecyclerView) bindings[15]
            );

        // Slot 0, the outer OnNestedScrollView, is held only in this class, and its binding tag is
        // cleared.
        this.nestedScrollView = (com.rensarix.lib_widget.OnNestedScrollView) bindings[0];
        this.nestedScrollView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the one dirty bit and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the initial all-bits value.
        synchronized(this) {
            if (mDirtyFlags != 0)  return true;
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags to 0 under the lock. No expressions are bound, so nothing else is applied to
     * the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
