/*
 * Holds a back image and two text views of a scan layout as public final fields, passing the
 * binding component, root and local field count to ViewDataBinding.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScanBaseBinding extends ViewDataBinding {
  public final ImageView backImage;

  public final TextView scanText;

  public final TextView skipText;

  protected ScanBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, TextView scanText, TextView skipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.scanText = scanText;
    this.skipText = skipText;
  }
}
