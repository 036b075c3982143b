/*
 * Exposes the socialize home screen's back button, tab indicator, send-message text and pager as
 * public final fields, which the constructor fills once.
 */
package com.rensarix.socialize.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_socialize_home, in the form the data binding compiler writes.
 */
public abstract class MagicTabBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final MagicIndicator magicIndicator;
  @NonNull
  public final TextView sendMsgView;
  @NonNull
  public final ViewPager viewPager;

  /**
   * The count goes to ViewDataBinding to size its observed-field slots; MagicTabBinding passes 0.
   * The views are assigned by position, so the arguments must arrive in this order.
   */
  protected MagicTabBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      MagicIndicator magicIndicator,
      TextView sendMsgView,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.magicIndicator = magicIndicator;
    this.sendMsgView = sendMsgView;
    this.viewPager = viewPager;
  }
}
