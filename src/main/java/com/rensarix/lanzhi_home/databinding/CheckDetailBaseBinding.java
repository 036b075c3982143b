/*
 * Holds typed references to six views of a detail layout, so callers reach them as public final
 * fields instead of looking them up by id. A concrete subclass resolves the views from the
 * inflated root and passes them to the constructor. The constructor stores each view once, and the
 * fields never change afterwards.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CheckDetailBaseBinding extends ViewDataBinding {
    public final ImageView backImage;

    public final TextView checkDetail;

    public final LottieAnimationView lottieView;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout smartRefreshLayout;

    public final TextView textView8;

    protected CheckDetailBaseBinding(Object _bindingComponent, View _root,
                                     int _localFieldCount, ImageView backImage, TextView checkDetail,
                                     LottieAnimationView lottieView, RecyclerView recyclerView,
                                     SmartRefreshLayout smartRefreshLayout, TextView textView8) {
        // Java requires the superclass call to come first. It registers the component, the root
        // and the observable field count before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.checkDetail = checkDetail;
        this.lottieView = lottieView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.textView8 = textView8;
    }
}
