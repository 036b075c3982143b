/*
 * Abstract base binding that holds an image and three text views as public final fields.
 * ActiveStatusBinding fills them from slots 2, 5, 3 and 4, so titleText is the view with id
 * tv_active and statusText is the one with id tv_status.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tipsText;

  protected StatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleText, TextView statusText, TextView tipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.statusText = statusText;
    this.tipsText = tipsText;
  }
}
