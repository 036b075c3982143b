/*
 * Base binding for the success screen. It keeps the check button, close icon, success text and tip
 * text as final fields, each set once from the subclass constructor, and it declares no variables.
 */
package com.rensarix.business_mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rensarix.commonui.view.HyxCommonButton;

public abstract class ActivityMallSuccessBase extends ViewDataBinding {
  public final HyxCommonButton checkButton;

  public final ImageView closeImage;

  public final TextView successText;

  public final TextView tipText;

  protected ActivityMallSuccessBase(Object _bindingComponent, View _root, int _localFieldCount,
      HyxCommonButton checkButton, ImageView closeImage, TextView successText, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkButton = checkButton;
    this.closeImage = closeImage;
    this.successText = successText;
    this.tipText = tipText;
  }
}
