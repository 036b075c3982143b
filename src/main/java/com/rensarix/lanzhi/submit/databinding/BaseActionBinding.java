/*
 * Abstract data-binding base that keeps references to a submit button and two text views. The
 * constructor sets each reference once and exposes it as a final field for subclasses and callers.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rensarix.commonui.view.HyxCommonButton;

public abstract class BaseActionBinding extends ViewDataBinding {
  
  public final HyxCommonButton submitButton;
  
  public final TextView titleText;
  
  public final TextView subtitleText;
  
  protected BaseActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HyxCommonButton submitButton, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
