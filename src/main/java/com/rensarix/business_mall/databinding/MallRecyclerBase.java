/*
 * Base binding that keeps one RecyclerView as a final field, set once from the subclass
 * constructor.
 */
package com.rensarix.business_mall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MallRecyclerBase extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected MallRecyclerBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
