/*
 * Abstract base binding that exposes a layout's action button and RecyclerView as public final
 * fields for callers; a concrete subclass supplies both views through this constructor.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.commonui.view.HyxCommonButton;

public abstract class CommonButtonListBinding extends ViewDataBinding {
  @NonNull
  public final HyxCommonButton actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  protected CommonButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HyxCommonButton actionButton, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }
}
