/*
 * Exposes the single FrameLayout of a content-frame layout as a final field, set once by a
 * subclass constructor after the superclass has taken the root view.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentFrameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  protected ContentFrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
  }
}
