/*
 * Holds final references to six views of one layout: a back image, two text views, a Lottie
 * animation, a RecyclerView and a SmartRefreshLayout. Callers can use them directly, and the class
 * only stores them.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CheckDetailBindingBase extends ViewDataBinding {
  public final ImageView backImage;

  public final TextView checkDetail;

  public final LottieAnimationView lottieView;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public final TextView textView8;

  /**
   * Views arrive in alphabetical field order, not layout order, and each is stored as given;
   * _localFieldCount goes straight to ViewDataBinding, and the subclass passes 0.
   */
  protected CheckDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, TextView checkDetail, LottieAnimationView lottieView,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, TextView textView8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.checkDetail = checkDetail;
    this.lottieView = lottieView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.textView8 = textView8;
  }
}
