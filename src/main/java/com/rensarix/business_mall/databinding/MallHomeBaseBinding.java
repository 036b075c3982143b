package com.rensarix.business_mall.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rensarix.displayblock.view.DisplayBlockView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the mall home's views: the display block, the category tabs with their sort button, the
 * pager and the empty view. The binding logic is in MallHomeBinding.
 */
public abstract class MallHomeBaseBinding extends ViewDataBinding {
  public final DisplayBlockView displayBlockView;

  public final TextView emptyView;

  public final MagicIndicator magicIndicator;

  public final TextView sortButton;

  public final LinearLayout tabBar;

  public final ViewPager viewPager;

  protected MallHomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DisplayBlockView displayBlockView, TextView emptyView, MagicIndicator magicIndicator,
      TextView sortButton, LinearLayout tabBar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.displayBlockView = displayBlockView;
    this.emptyView = emptyView;
    this.magicIndicator = magicIndicator;
    this.sortButton = sortButton;
    this.tabBar = tabBar;
    this.viewPager = viewPager;
  }
}
