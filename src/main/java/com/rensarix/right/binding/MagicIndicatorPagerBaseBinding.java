/*
 * Abstract binding that exposes a MagicIndicator and a ViewPager as public final fields for
 * subclasses such as ActivityShareRightBinding.
 */
package com.rensarix.right.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MagicIndicatorPagerBaseBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;
  @NonNull
  public final ViewPager viewPager;

  /**
   * The shown subclass passes 0 as the field count, followed by the indicator and then the pager.
   */
  protected MagicIndicatorPagerBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MagicIndicator magicIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }
}
