/*
 * Holds the back image, MagicIndicator and ViewPager of a paged screen as public final fields set
 * once in the constructor; no bound variables are declared, so subclasses only locate views.
 */
package com.rensarix.lanzhi_liuliang.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class IndicatorPagerBaseBinding extends ViewDataBinding {

  public final ImageView ivBack;
  public final MagicIndicator magicIndicator;
  public final ViewPager viewPager;

  protected IndicatorPagerBaseBinding(Object _bindingComponent, View _root, int index,
      ImageView ivBack, MagicIndicator magicIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, index);
    this.ivBack = ivBack;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }
}
