/*
 * Holds a BannerViewPager from the zhpan bannerview library and a RecyclerView as public final
 * fields that a subclass fills once through the constructor. It has no bindable variables.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Views of fragment_store_device_list, in the order the binding passes them.
 */
public abstract class BannerRecyclerBaseBinding extends ViewDataBinding {
    public final BannerViewPager bannerView;

    public final RecyclerView recyclerView;

    /**
     * The banner comes first and the list second in the argument order.
     */
    protected BannerRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, BannerViewPager bannerView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.recyclerView = recyclerView;
    }
}
