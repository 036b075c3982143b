/*
 * Binds LoadingLayout's icon and text views from the given source view and clears both on unbind.
 */
package com.rensarix.lanzhi_mine.setting.daemon.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi_mine.R;

public class LoadingLayout_ViewBinding implements Unbinder {
  private LoadingLayout target;

  public LoadingLayout_ViewBinding(LoadingLayout target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing or the view has another type; the field description
    // is used in that error.
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loadingText, "field 'mLoadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingLayout target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingImage = null;
    target.mLoadingText = null;
  }
}
