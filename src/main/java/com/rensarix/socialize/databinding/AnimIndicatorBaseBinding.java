/*
 * Holds the image-preview screen's four views as public final fields. The constructor sets them
 * once, so callers can reach them without findViewById.
 */
package com.rensarix.socialize.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.rensarix.lib_widget.HorizontalAnimIndicator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_socialize_image_preview, in the form the data binding compiler writes.
 */
public abstract class AnimIndicatorBaseBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalAnimIndicator animIndicator;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final TextView imageIndexView;
  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount goes to ViewDataBinding to size its observed-field slots;
   * AnimIndicatorBinding passes 0 because it observes nothing. The views are assigned by position,
   * so the subclass must pass them in this parameter order.
   */
  protected AnimIndicatorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalAnimIndicator animIndicator,
      ImageView backButton,
      TextView imageIndexView,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animIndicator = animIndicator;
    this.backButton = backButton;
    this.imageIndexView = imageIndexView;
    this.viewPager = viewPager;
  }
}
