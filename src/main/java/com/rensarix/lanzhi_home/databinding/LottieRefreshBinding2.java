/*
 * Abstract holder for five views of one screen, filled once through its constructor by a subclass
 * that maps them from the layout. The fields are final, so they keep pointing at the views found
 * at inflation.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the member guide views: the back image, the detail link, the animation and the refreshable list.
 */
public abstract class LottieRefreshBinding2 extends ViewDataBinding {
    public final android.widget.ImageView backImage;
    public final android.widget.TextView checkDetail;
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;
    /**
     * _localFieldCount goes to the base class unchanged; LottieRefreshBindingImpl passes 0 because
     * it observes no fields.
     */
    protected LottieRefreshBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backImage
        , android.widget.TextView checkDetail
        , com.airbnb.lottie.LottieAnimationView lottieView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.checkDetail = checkDetail;
        this.lottieView = lottieView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }
}
