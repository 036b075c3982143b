/*
 * Butter Knife binding for the GIF guide fragment: it fills nine view fields from the inflated
 * source by id and nulls them again in unbind. mLoadingLayout is requested as the custom
 * LoadingLayout type, so the layout must declare that class at that id or binding fails.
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
import com.rensarix.lanzhi_mine.setting.daemon.dialog.LoadingLayout;

public class DaemonGuideGifFragment_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run; that null is what the double-unbind check tests.
   */
  private DaemonGuideGifFragment target;

  @UiThread
  public DaemonGuideGifFragment_ViewBinding(DaemonGuideGifFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class; the quoted text
    // names the field in the message.
    target.mSettingGif = Utils.findRequiredViewAsType(source, R.id.settingGif, "field 'mSettingGif'", ImageView.class);
    target.mStep = Utils.findRequiredViewAsType(source, R.id.step, "field 'mStep'", TextView.class);
    target.mStepNumber = Utils.findRequiredViewAsType(source, R.id.stepNumber, "field 'mStepNumber'", TextView.class);
    target.mSetupHint = Utils.findRequiredViewAsType(source, R.id.setupHint, "field 'mSetupHint'", TextView.class);
    target.mGoToSetting = Utils.findRequiredViewAsType(source, R.id.goToSetting, "field 'mGoToSetting'", TextView.class);
    target.mTextStepTitle = Utils.findRequiredViewAsType(source, R.id.textStepTitle, "field 'mTextStepTitle'", TextView.class);
    target.mTextStep = Utils.findRequiredViewAsType(source, R.id.textStep, "field 'mTextStep'", TextView.class);
    target.mComplete = Utils.findRequiredViewAsType(source, R.id.complete, "field 'mComplete'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaemonGuideGifFragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat call reaches the check above.
    this.target = null;

    target.mSettingGif = null;
    target.mStep = null;
    target.mStepNumber = null;
    target.mSetupHint = null;
    target.mGoToSetting = null;
    target.mTextStepTitle = null;
    target.mTextStep = null;
    target.mComplete = null;
    target.mLoadingLayout = null;
  }
}
