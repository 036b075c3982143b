/*
 * Holds thirteen views of a member-card charge list with a min/max filter panel. These include two
 * EditTexts each with a clear icon, confirm and reset texts, a RecyclerView, a SmartRefreshLayout,
 * an empty-state layout and a plain View named vMask. No bindable variables are declared, so all
 * content goes through these fields.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_store_member_card_charge_more, in the order the binding passes them.
 */
public abstract class ActivityStoreMemberCardChargeMoreBinding extends ViewDataBinding {
    /**
     * btnConfirm is typed TextView despite its prefix.
     */
    public final TextView btnConfirm;

    public final EditText etMax;

    public final EditText etMin;

    public final ImageView ivArrow;

    public final ImageView ivClearMax;

    public final ImageView ivClearMin;

    public final LinearLayout llEmpty;

    public final LinearLayout llFilterPanel;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final TextView tvFilter;

    public final TextView tvReset;

    /**
     * vMask is typed only as View, so without a cast only View methods such as visibility and
     * click listeners are available.
     */
    public final View vMask;

    /**
     * Arguments follow the field order, with etMax before etMin and ivClearMax before ivClearMin.
     * Swapping either pair still compiles because the types match.
     */
    protected ActivityStoreMemberCardChargeMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnConfirm, EditText etMax, EditText etMin, ImageView ivArrow, ImageView ivClearMax, ImageView ivClearMin, LinearLayout llEmpty, LinearLayout llFilterPanel, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView tvFilter, TextView tvReset, View vMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etMax = etMax;
        this.etMin = etMin;
        this.ivArrow = ivArrow;
        this.ivClearMax = ivClearMax;
        this.ivClearMin = ivClearMin;
        this.llEmpty = llEmpty;
        this.llFilterPanel = llFilterPanel;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvFilter = tvFilter;
        this.tvReset = tvReset;
        this.vMask = vMask;
    }
}
