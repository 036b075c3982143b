/*
 * Stores, as public final fields, twelve views that a subclass extracts from its binding array,
 * among them a NestedScrollView, a SmartRefreshLayout and two RecyclerViews, so screens use them
 * directly. The constructor only assigns them, and no variables are declared here.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of the layout that CouponListBinding3 binds, in the order it passes them.
 */
public abstract class CouponListBaseBinding2 extends ViewDataBinding {
    /**
     * Typed as TextView, so text can be set on it without a cast.
     */
    public final TextView noDataLayout;

    public final FrameLayout homeDrainageLayout;

    public final LinearLayout editButton;

    public final LinearLayout bottomLayout;

    public final LinearLayout usedLayout;

    public final LinearLayout usedTitleLayout;

    public final RecyclerView homeRecyclerView;

    public final RecyclerView usedRecyclerView;

    public final NestedScrollView scrollView;

    public final SmartRefreshLayout refreshLayout;

    public final AppCompatTextView guideButton;

    public final AppCompatTextView regainButton;

    /**
     * The subclass must pass views in this exact order. The four LinearLayouts, the two
     * RecyclerViews and the two AppCompatTextViews each share a type, so a swap among them
     * compiles yet wires usedRecyclerView, for example, to the view meant for homeRecyclerView.
     */
    protected CouponListBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView noDataLayout, FrameLayout homeDrainageLayout, LinearLayout editButton, LinearLayout bottomLayout, LinearLayout usedLayout, LinearLayout usedTitleLayout, RecyclerView homeRecyclerView, RecyclerView usedRecyclerView, NestedScrollView scrollView, SmartRefreshLayout refreshLayout, AppCompatTextView guideButton, AppCompatTextView regainButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noDataLayout = noDataLayout;
        this.homeDrainageLayout = homeDrainageLayout;
        this.editButton = editButton;
        this.bottomLayout = bottomLayout;
        this.usedLayout = usedLayout;
        this.usedTitleLayout = usedTitleLayout;
        this.homeRecyclerView = homeRecyclerView;
        this.usedRecyclerView = usedRecyclerView;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.guideButton = guideButton;
        this.regainButton = regainButton;
    }
}
