/*
 * Abstract base for device layout bindings. It holds the nameText view and the bindable device
 * bean, and requires subclasses to implement setDevice; DeviceDetailBinding uses that method to
 * store the bean and trigger a rebind.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_home.bean.ShanShanDeviceBean;

public abstract class DeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView nameText;

  @Bindable
  protected ShanShanDeviceBean device;

  protected DeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }

  public abstract void setDevice(@Nullable ShanShanDeviceBean device);
}
