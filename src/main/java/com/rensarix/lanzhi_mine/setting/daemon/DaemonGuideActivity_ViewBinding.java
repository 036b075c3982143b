/*
 * Binds the activity's view pager from the given source view and clears it again on unbind.
 */
package com.rensarix.lanzhi_mine.setting.daemon;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi_mine.R;
import com.rensarix.lib_widget.view.ScrollableViewPager;

public class DaemonGuideActivity_ViewBinding implements Unbinder {
  private DaemonGuideActivity target;

  public DaemonGuideActivity_ViewBinding(DaemonGuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when viewPager is missing or is not a ScrollableViewPager, and
    // the field description is used in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ScrollableViewPager.class);
  }

  @Override
  public void unbind() {
    DaemonGuideActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
