/*
 * Abstract binding base that exposes a HyxCommonButton and an EditText as public final fields,
 * which a subclass supplies already located.
 */
package com.rensarix.lanzhi_liuliang.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rensarix.commonui.view.HyxCommonButton;

public abstract class CustomOldSettingBaseBinding extends ViewDataBinding {
  @NonNull
  public final HyxCommonButton confirmBtn;

  @NonNull
  public final EditText editText;

  protected CustomOldSettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HyxCommonButton confirmBtn, EditText editText) {
    // The local field count goes straight to ViewDataBinding before the two views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.editText = editText;
  }
}
