/*
 * Holds final references to seventeen views of one layout. They include a SmartRefreshLayout with
 * a TwoLevelHeader and a ClassicsHeader, a NestedScrollView around a RecyclerView, a no-data
 * RelativeLayout, and several buttons and text views. The subclass finds each view and passes it
 * in, and the constructor stores it in a final field. Callers then use these fields directly.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class HomeHeaderBindingBase extends ViewDataBinding {
  public final TextView addBtn;

  public final ImageView backImage;

  public final LinearLayout btnLayout;

  public final ClassicsHeader classicHeader;

  public final LinearLayout layout;

  public final RelativeLayout layout2;

  /**
   * Despite its name, this field is typed as a TextView, so code using it gets text-view methods,
   * not image-view methods.
   */
  public final TextView noDataImage;

  public final RelativeLayout noDataLayout;

  public final TextView numMsg;

  public final TextView pxBtn;

  public final RecyclerView rc;

  public final NestedScrollView rcLayout;

  public final SmartRefreshLayout smartRefreshLayout;

  public final TextView tv;

  public final TextView tv1;

  public final TwoLevelHeader twoLevelHeader;

  public final ImageView twoLevelImage;

  /**
   * The seventeen view arguments are in alphabetical field order, which differs from layout order,
   * and each is stored as given. _localFieldCount goes to ViewDataBinding, and the subclass passes
   * 0.
   */
  protected HomeHeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addBtn, ImageView backImage, LinearLayout btnLayout, ClassicsHeader classicHeader,
      LinearLayout layout, RelativeLayout layout2, TextView noDataImage,
      RelativeLayout noDataLayout, TextView numMsg, TextView pxBtn, RecyclerView rc,
      NestedScrollView rcLayout, SmartRefreshLayout smartRefreshLayout, TextView tv, TextView tv1,
      TwoLevelHeader twoLevelHeader, ImageView twoLevelImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.backImage = backImage;
    this.btnLayout = btnLayout;
    this.classicHeader = classicHeader;
    this.layout = layout;
    this.layout2 = layout2;
    this.noDataImage = noDataImage;
    this.noDataLayout = noDataLayout;
    this.numMsg = numMsg;
    this.pxBtn = pxBtn;
    this.rc = rc;
    this.rcLayout = rcLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tv = tv;
    this.tv1 = tv1;
    this.twoLevelHeader = twoLevelHeader;
    this.twoLevelImage = twoLevelImage;
  }
}
