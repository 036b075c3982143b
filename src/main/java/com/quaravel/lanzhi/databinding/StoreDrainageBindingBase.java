/*
 * Holds a screen's chart, coupon, count, label and container views as public final fields, plus
 * the StoreDrainageBean a subclass reads to fill some of them. The subclass locates every view and
 * passes it to the protected constructor. It also implements setStoreDrainage, the only way this
 * type's API stores the bean. getStoreDrainage returns whatever was last stored, which may be
 * null.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.rensarix.business_common.bean.drainage.StoreDrainageBean;
import com.rensarix.business_common.view.CommonCouponView;

public abstract class StoreDrainageBindingBase extends ViewDataBinding {
  /**
   * Both chart views come from the MPAndroidChart library and are only located here. No binding
   * expression writes to them.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView couponCountText;

  @NonNull
  public final LinearLayout billLayout;

  @NonNull
  public final TextView configCountText;

  @NonNull
  public final TextView useCountText;

  /**
   * Located here only; nothing in these binding classes fills this coupon view.
   */
  @NonNull
  public final CommonCouponView couponView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final TextView labelText;

  /**
   * modifyLine, stopLine and tipView are typed as plain View, so callers can use only View methods
   * on them without a cast.
   */
  @NonNull
  public final View modifyLine;

  @NonNull
  public final View stopLine;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout couponEmptyLayout;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final LinearLayout couponOutTipsLayout;

  @NonNull
  public final LinearLayout statisticsBgLayout;

  @NonNull
  public final LinearLayout modifyLayout;

  @NonNull
  public final TextView numberText;

  /**
   * The root layout is exposed as a field too; the subclass passes slot 0 for it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout stopLayout;

  @NonNull
  public final LinearLayout switcherLayout;

  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final View tipView;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView touchCountText;

  @NonNull
  public final TextView touchDay30Text;

  @NonNull
  public final TextView touchDay7Text;

  @NonNull
  public final LinearLayout touchLayout;

  @NonNull
  public final AppCompatTextView addCouponText;

  @NonNull
  public final AppCompatTextView couponLessText;

  @NonNull
  public final AppCompatTextView couponOutTipsText;

  @NonNull
  public final LinearLayout useLayout;

  @NonNull
  public final LinearLayout usedLayout;

  @Bindable
  protected StoreDrainageBean mStoreDrainage;

  /**
   * Stores each view reference once. The parameter order must match the subclass casts, which pick
   * each view by slot number, so a reordered parameter receives the wrong view or fails its cast.
   */
  protected StoreDrainageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart barChart, TextView couponCountText, LinearLayout billLayout,
      TextView configCountText, TextView useCountText, CommonCouponView couponView,
      TextView dateText, TextView guideText, TextView labelText, View modifyLine, View stopLine,
      LineChart lineChart, LinearLayout couponEmptyLayout, LinearLayout couponLayout,
      LinearLayout couponOutTipsLayout, LinearLayout statisticsBgLayout, LinearLayout modifyLayout,
      TextView numberText, LinearLayout rootLayout, LinearLayout stopLayout,
      LinearLayout switcherLayout, TextSwitcher textSwitcher, TextView tipText, View tipView,
      TextView topText, TextView touchCountText, TextView touchDay30Text, TextView touchDay7Text,
      LinearLayout touchLayout, AppCompatTextView addCouponText, AppCompatTextView couponLessText,
      AppCompatTextView couponOutTipsText, LinearLayout useLayout, LinearLayout usedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barChart = barChart;
    this.couponCountText = couponCountText;
    this.billLayout = billLayout;
    this.configCountText = configCountText;
    this.useCountText = useCountText;
    this.couponView = couponView;
    this.dateText = dateText;
    this.guideText = guideText;
    this.labelText = labelText;
    this.modifyLine = modifyLine;
    this.stopLine = stopLine;
    this.lineChart = lineChart;
    this.couponEmptyLayout = couponEmptyLayout;
    this.couponLayout = couponLayout;
    this.couponOutTipsLayout = couponOutTipsLayout;
    this.statisticsBgLayout = statisticsBgLayout;
    this.modifyLayout = modifyLayout;
    this.numberText = numberText;
    this.rootLayout = rootLayout;
    this.stopLayout = stopLayout;
    this.switcherLayout = switcherLayout;
    this.textSwitcher = textSwitcher;
    this.tipText = tipText;
    this.tipView = tipView;
    this.topText = topText;
    this.touchCountText = touchCountText;
    this.touchDay30Text = touchDay30Text;
    this.touchDay7Text = touchDay7Text;
    this.touchLayout = touchLayout;
    this.addCouponText = addCouponText;
    this.couponLessText = couponLessText;
    this.couponOutTipsText = couponOutTipsText;
    this.useLayout = useLayout;
    this.usedLayout = usedLayout;
  }

  /**
   * The subclass stores the bean, marks it dirty, notifies BR.storeDrainage and schedules a
   * rebind; null is accepted.
   */
  public abstract void setStoreDrainage(@Nullable StoreDrainageBean storeDrainage);

  /**
   * Returns the last bean given to the setter, or null before any call.
   */
  @Nullable
  public StoreDrainageBean getStoreDrainage() {
    return mStoreDrainage;
  }
}
