/*
 * Connects BindDeviceSuccessActivity's success button to its layout: the constructor finds the
 * required Button by id and stores it in the target field, and unbind clears the target and that
 * field.
 */
package com.quaravel.wallet.laijc.ui.mydevice.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class BindDeviceSuccessActivity_ViewBinding implements Unbinder {
  private BindDeviceSuccessActivity target;

  public BindDeviceSuccessActivity_ViewBinding(BindDeviceSuccessActivity target, View source) {
    this.target = target;

    target.mSuccess = Utils.findRequiredViewAsType(source, R.id.success, "field 'mSuccess'", Button.class);
  }

  @Override
  public void unbind() {
    BindDeviceSuccessActivity target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuccess = null;
  }
}
