/*
 * Abstract binding base holding an image view and a text view. The constructor sets each reference
 * once and exposes it as a final field.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
  
  public final ImageView iconImage;
  
  public final TextView labelText;
  
  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }
}
