/*
 * Holds final references to ten views of one item layout: a delete text, two RoundAngleImageViews,
 * two RelativeLayouts, two LinearLayouts and three more text views. The subclass finds the views
 * and passes them in, and this class only stores them. As a result, each field keeps the same view
 * for the binding's lifetime.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rensarix.lib_widget.view.RoundAngleImageView;

public abstract class FoodItemBindingBase extends ViewDataBinding {
  public final TextView deleteBtn;

  public final RoundAngleImageView foodImage;

  public final RelativeLayout foodLayout;

  public final TextView foodName;

  public final RoundAngleImageView image;

  public final RelativeLayout imgLayout;

  public final LinearLayout setFoodLayout;

  public final LinearLayout setImgLayout;

  public final TextView tv1;

  public final TextView tv2;

  /**
   * Arguments come in alphabetical field order rather than layout order, so the subclass does the
   * reordering; each view is stored as given, and _localFieldCount goes to ViewDataBinding.
   */
  protected FoodItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deleteBtn, RoundAngleImageView foodImage, RelativeLayout foodLayout,
      TextView foodName, RoundAngleImageView image, RelativeLayout imgLayout,
      LinearLayout setFoodLayout, LinearLayout setImgLayout, TextView tv1, TextView tv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteBtn = deleteBtn;
    this.foodImage = foodImage;
    this.foodLayout = foodLayout;
    this.foodName = foodName;
    this.image = image;
    this.imgLayout = imgLayout;
    this.setFoodLayout = setFoodLayout;
    this.setImgLayout = setImgLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }
}
