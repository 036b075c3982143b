/*
 * Keeps final references to the edit text, back image and preview image of an image-preview
 * layout, passed in once by a subclass. Constructor parameters are in alphabetical field order,
 * and callers must match it.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePreviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView editLogo;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView previewImage;

  protected ImagePreviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView editLogo, ImageView imgBack, ImageView previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editLogo = editLogo;
    this.imgBack = imgBack;
    this.previewImage = previewImage;
  }
}
