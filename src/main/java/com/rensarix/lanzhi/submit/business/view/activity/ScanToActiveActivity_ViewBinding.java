/*
 * Butter Knife binding for ScanToActiveActivity's tv_go_active field: the constructor looks the
 * view up in source, and unbind clears it.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi.submit.R;

public class ScanToActiveActivity_ViewBinding implements Unbinder {
  private ScanToActiveActivity activity;

  public ScanToActiveActivity_ViewBinding(ScanToActiveActivity activity, View source) {
    this.activity = activity;

    activity.tv_go_active = Utils.findRequiredViewAsType(source, R.id.tv_go_active, "field 'tv_go_active'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanToActiveActivity activity = this.activity;
    // A second unbind fails fast rather than clearing fields that are already null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tv_go_active = null;
  }
}
