/*
 * Holds the single HyxCommonButton of a button layout for subclasses, forwarding the binding
 * component, root and local field count to ViewDataBinding.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.rensarix.commonui.view.HyxCommonButton;

public abstract class CommonButtonBaseBinding extends ViewDataBinding {
  public final HyxCommonButton commonButton;

  protected CommonButtonBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HyxCommonButton commonButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonButton = commonButton;
  }
}
