/*
 * Holds the MagicIndicator and ViewPager of fragment_overview_form as public final fields, so
 * callers reach them straight from the binding.
 */
package com.rensarix.overview.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_overview_form, in the form the data binding compiler writes.
 */
public abstract class OverviewFormBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;
  @NonNull
  public final ViewPager viewPage;

  protected OverviewFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator,
      ViewPager viewPage) {
    // _localFieldCount is the number of observable slots a subclass needs, and
    // OverviewFormBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPage = viewPage;
  }
}
