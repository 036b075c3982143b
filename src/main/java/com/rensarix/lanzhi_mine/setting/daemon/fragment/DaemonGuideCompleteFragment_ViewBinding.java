/*
 * Butter Knife binding for the completion fragment. The constructor looks up each view by id in
 * the inflated source and assigns it into the fragment's package-visible fields. unbind nulls
 * every one of those fields so the fragment stops holding the view tree. unbind can run once per
 * binding; a second call throws.
 */
package com.rensarix.lanzhi_mine.setting.daemon.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi_mine.R;

public class DaemonGuideCompleteFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; null marks the binding as already released.
   */
  private DaemonGuideCompleteFragment target;

  @UiThread
  public DaemonGuideCompleteFragment_ViewBinding(DaemonGuideCompleteFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type; the quoted text names
    // the field in that error.
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mSetHint = Utils.findRequiredViewAsType(source, R.id.setHint, "field 'mSetHint'", TextView.class);
    target.mHuaWeiHint = Utils.findRequiredViewAsType(source, R.id.huaWeiHint, "field 'mHuaWeiHint'", LinearLayout.class);
    target.mLookAgain = Utils.findRequiredViewAsType(source, R.id.lookAgain, "field 'mLookAgain'", TextView.class);
    target.mSetCompleteLayout = Utils.findRequiredViewAsType(source, R.id.setCompleteLayout, "field 'mSetCompleteLayout'", LinearLayout.class);
    target.mCommonSettingLayout = Utils.findRequiredViewAsType(source, R.id.commonSettingLayout, "field 'mCommonSettingLayout'", ScrollView.class);
    target.mSure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'mSure'", TextView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tvBattery, "field 'tvBattery'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaemonGuideCompleteFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeat call reaches the guard above.
    this.target = null;

    target.mText = null;
    target.mSetHint = null;
    target.mHuaWeiHint = null;
    target.mLookAgain = null;
    target.mSetCompleteLayout = null;
    target.mCommonSettingLayout = null;
    target.mSure = null;
    target.tvBattery = null;
  }
}
