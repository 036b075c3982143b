/*
 * Abstract binding that exposes a MagicIndicator and a ViewPager as public final fields;
 * ActivityShareNodesMsgBinding extends it.
 */
package com.rensarix.right.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MagicIndicatorPagerBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;
  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the two views after the ViewDataBinding constructor runs; the shown subclass passes a
   * field count of 0.
   */
  protected MagicIndicatorPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }
}
