/*
 * Butter Knife binding for the hint fragment. The constructor assigns six views found by id in the
 * inflated source. unbind nulls them so the fragment does not keep the views after unbinding.
 */
package com.rensarix.lanzhi_mine.setting.daemon.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi_mine.R;

public class DaemonGuideHintFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a second unbind.
   */
  private DaemonGuideHintFragment target;

  @UiThread
  public DaemonGuideHintFragment_ViewBinding(DaemonGuideHintFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mDearUser = Utils.findRequiredViewAsType(source, R.id.dearUser, "field 'mDearUser'", TextView.class);
    target.mBranchName = Utils.findRequiredViewAsType(source, R.id.branchName, "field 'mBranchName'", TextView.class);
    target.mModifyPhoneBrand = Utils.findRequiredViewAsType(source, R.id.modifyPhoneBrand, "field 'mModifyPhoneBrand'", TextView.class);
    target.mPhoneBrandLogo = Utils.findRequiredViewAsType(source, R.id.phoneBrandLogo, "field 'mPhoneBrandLogo'", ImageView.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.start, "field 'mStart'", TextView.class);
    target.mDaemonSettingHint = Utils.findRequiredViewAsType(source, R.id.daemonSettingHint, "field 'mDaemonSettingHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaemonGuideHintFragment target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDearUser = null;
    target.mBranchName = null;
    target.mModifyPhoneBrand = null;
    target.mPhoneBrandLogo = null;
    target.mStart = null;
    target.mDaemonSettingHint = null;
  }
}
