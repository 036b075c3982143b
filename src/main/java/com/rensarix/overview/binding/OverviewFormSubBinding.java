/*
 * Exposes the five views of fragment_overview_form_sub as public final fields, set once by the
 * constructor: a LinearLayout, three TextViews and a RecyclerView. OverviewFormSubBindingImpl
 * supplies the views in alphabetical order of field name, not in slot order.
 */
package com.rensarix.overview.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_overview_form_sub, in the form the data binding compiler writes.
 */
public abstract class OverviewFormSubBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;
  @NonNull
  public final LinearLayout chooseDate;
  @NonNull
  public final TextView countText;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments must come in exactly this order, with amountText first even though
   * OverviewFormSubBindingImpl reads it from slot 3.
   */
  protected OverviewFormSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText,
      LinearLayout chooseDate,
      TextView countText,
      TextView dateText,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.chooseDate = chooseDate;
    this.countText = countText;
    this.dateText = dateText;
    this.recyclerView = recyclerView;
  }
}
