/*
 * Holds direct references to a form's views: five EditText fields, two LinearLayout containers, a
 * rounded image and a TextView. A subclass finds the views in the inflated layout and hands them
 * to the protected constructor, which stores each one once.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lib_widget.view.RoundAngleImageView;

public abstract class GoodsEditBindingBase extends ViewDataBinding {
  @NonNull
  public final EditText countEditor;

  @NonNull
  public final EditText descEditor;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final EditText discountEditor;

  @NonNull
  public final RoundAngleImageView goodImage;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final EditText nameEditor;

  @NonNull
  public final EditText timeEditor;

  @NonNull
  public final TextView uploadText;

  /**
   * The root, the binding component and the count of observed fields go to ViewDataBinding first.
   * The subclass passes the views in exactly this parameter order, so reordering a parameter means
   * reordering the casts that feed it.
   */
  protected GoodsEditBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EditText countEditor, EditText descEditor, LinearLayout descLayout, EditText discountEditor,
      RoundAngleImageView goodImage, LinearLayout imageLayout, EditText nameEditor,
      EditText timeEditor, TextView uploadText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countEditor = countEditor;
    this.descEditor = descEditor;
    this.descLayout = descLayout;
    this.discountEditor = discountEditor;
    this.goodImage = goodImage;
    this.imageLayout = imageLayout;
    this.nameEditor = nameEditor;
    this.timeEditor = timeEditor;
    this.uploadText = uploadText;
  }
}
