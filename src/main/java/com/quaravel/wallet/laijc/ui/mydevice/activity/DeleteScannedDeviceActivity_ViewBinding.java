/*
 * Wires the ten views of DeleteScannedDeviceActivity to its layout: the constructor finds each
 * required view by id, checks its type and writes it into the matching field, and unbind clears
 * every field. The two LinearLayouts are the panels afterInit toggles; the rest are their text
 * rows and the delete button.
 */
package com.quaravel.wallet.laijc.ui.mydevice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class DeleteScannedDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; it is null afterwards, which is how a repeated
   * unbind is detected.
   */
  private DeleteScannedDeviceActivity target;

  public DeleteScannedDeviceActivity_ViewBinding(DeleteScannedDeviceActivity target,
      View source) {
    this.target = target;

    // The description string names the field in the exception ButterKnife throws when the view is
    // missing or has another type.
    target.mDeleteDevice = Utils.findRequiredViewAsType(source, R.id.deleteDevice, "field 'mDeleteDevice'", TextView.class);
    target.device_smh = Utils.findRequiredViewAsType(source, R.id.device_smh, "field 'device_smh'", LinearLayout.class);
    target.device_smh_id = Utils.findRequiredViewAsType(source, R.id.device_smh_id, "field 'device_smh_id'", TextView.class);
    target.device_smh_company = Utils.findRequiredViewAsType(source, R.id.device_smh_company, "field 'device_smh_company'", TextView.class);
    target.device_smh_model = Utils.findRequiredViewAsType(source, R.id.device_smh_model, "field 'device_smh_model'", TextView.class);
    target.device_smh_time = Utils.findRequiredViewAsType(source, R.id.device_smh_time, "field 'device_smh_time'", TextView.class);
    target.device_voice = Utils.findRequiredViewAsType(source, R.id.device_voice, "field 'device_voice'", LinearLayout.class);
    target.device_voice_name = Utils.findRequiredViewAsType(source, R.id.device_voice_name, "field 'device_voice_name'", TextView.class);
    target.device_voice_id = Utils.findRequiredViewAsType(source, R.id.device_voice_id, "field 'device_voice_id'", TextView.class);
    target.device_voice_time = Utils.findRequiredViewAsType(source, R.id.device_voice_time, "field 'device_voice_time'", TextView.class);
  }

  @Override
  public void unbind() {
    DeleteScannedDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Nulling the fields drops the activity's references to the views once unbinding is done.
    target.mDeleteDevice = null;
    target.device_smh = null;
    target.device_smh_id = null;
    target.device_smh_company = null;
    target.device_smh_model = null;
    target.device_smh_time = null;
    target.device_voice = null;
    target.device_voice_name = null;
    target.device_voice_id = null;
    target.device_voice_time = null;
  }
}
