/*
 * Binds each of the fragment's view fields by id from the inflated layout, failing with the
 * field's name if a view is missing or has the wrong type, and clears them again on unbind.
 */
package com.rensarix.lanzhi_mine.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi_mine.R;
import com.rensarix.lib_widget.DrawableTextView;
import com.rensarix.lib_widget.view.PushRemindLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * One instance serves one fragment; target is its only state and shows whether the bindings are
 * still active.
 */
public class LzMineFragment_ViewBinding implements Unbinder {
  private LzMineFragment target;

  /**
   * Every lookup is required, so a layout lacking any of these ids stops the binding;
   * viewVerisonRedPoint and head_layout are plain Views and need no type check.
   */
  public LzMineFragment_ViewBinding(LzMineFragment target, View source) {
    this.target = target;

    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", SmartRefreshLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_modify = Utils.findRequiredViewAsType(source, R.id.iv_modify, "field 'iv_modify'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tv_money_account = Utils.findRequiredViewAsType(source, R.id.tv_money_account, "field 'tv_money_account'", LinearLayout.class);
    target.vp_auth = Utils.findRequiredViewAsType(source, R.id.vp_auth, "field 'vp_auth'", LinearLayout.class);
    target.to_auth = Utils.findRequiredViewAsType(source, R.id.to_auth, "field 'to_auth'", TextView.class);
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", DrawableTextView.class);
    target.vp_setting = Utils.findRequiredViewAsType(source, R.id.vp_setting, "field 'vp_setting'", LinearLayout.class);
    target.viewVerisonRedPoint = Utils.findRequiredView(source, R.id.view_verison_red_point, "field 'viewVerisonRedPoint'");
    target.head_layout = Utils.findRequiredView(source, R.id.head_layout, "field 'head_layout'");
    target.vp_fendian = Utils.findRequiredViewAsType(source, R.id.vp_fendian, "field 'vp_fendian'", LinearLayout.class);
    target.layoutPushRemind = Utils.findRequiredViewAsType(source, R.id.layout_push_remind, "field 'layoutPushRemind'", PushRemindLayout.class);
  }

  /**
   * Runs once only: the first call clears target and every view field so the fragment no longer
   * holds the views, and a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    LzMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_refresh = null;
    target.iv_head = null;
    target.iv_modify = null;
    target.tv_name = null;
    target.tv_label = null;
    target.tv_money_account = null;
    target.vp_auth = null;
    target.to_auth = null;
    target.tv_setting = null;
    target.vp_setting = null;
    target.viewVerisonRedPoint = null;
    target.head_layout = null;
    target.vp_fendian = null;
    target.layoutPushRemind = null;
  }
}
