/*
 * Holds a typed reference to each view of the layout so screens use fields instead of looking
 * views up. The concrete binding resolves the views and passes them to the protected constructor,
 * which only stores them. No variables are declared.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_big_quan_careful_store, in the order the binding passes them.
 */
public abstract class StoreBinding extends ViewDataBinding {
    public final ImageView backImage;

    public final LinearLayout chooseLayout;

    public final TextView chooseText;

    public final TextView dpMsgText;

    public final LinearLayout recommendLayout;

    public final TextView recommendText;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final NestedScrollView scrollView;

    public final LinearLayout stickyLayout;

    public final TextView titleText;

    /**
     * Arguments are stored in the same-named fields, in order. TextView and LinearLayout each
     * appear several times, so a swapped argument of the same type compiles yet binds the wrong
     * view. _localFieldCount is handed to ViewDataBinding unchanged.
     */
    protected StoreBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, LinearLayout chooseLayout, TextView chooseText, TextView dpMsgText, LinearLayout recommendLayout, TextView recommendText, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, NestedScrollView scrollView, LinearLayout stickyLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.chooseLayout = chooseLayout;
        this.chooseText = chooseText;
        this.dpMsgText = dpMsgText;
        this.recommendLayout = recommendLayout;
        this.recommendText = recommendText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.stickyLayout = stickyLayout;
        this.titleText = titleText;
    }
}
