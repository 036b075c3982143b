/*
 * Wires DeviceActivationQRCodeActivity's QR ImageView and result button to the layout and clears
 * both on unbind.
 */
package com.quaravel.wallet.laijc.ui.mydevice.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class DeviceActivationQRCodeActivity_ViewBinding implements Unbinder {
  private DeviceActivationQRCodeActivity target;

  public DeviceActivationQRCodeActivity_ViewBinding(DeviceActivationQRCodeActivity target,
      View source) {
    this.target = target;

    target.qrcodeView = Utils.findRequiredViewAsType(source, R.id.qrcodeView, "field 'qrcodeView'", ImageView.class);
    // btnViewResult is looked up as a plain View, so any view type with this id binds; the
    // activity only uses it for clicks.
    target.btnViewResult = Utils.findRequiredView(source, R.id.btnViewResult, "field 'btnViewResult'");
  }

  @Override
  public void unbind() {
    DeviceActivationQRCodeActivity target = this.target;
    // A repeated unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcodeView = null;
    target.btnViewResult = null;
  }
}
