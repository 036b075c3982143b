/*
 * Holds the TextView and RecyclerView of fragment_share_right as public final fields, set once by
 * the constructor.
 */
package com.rensarix.right.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_share_right, in the form the data binding compiler writes.
 */
public abstract class BaseNoMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView noMoreText;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes noMoreText before recyclerView, while NoMoreBinding maps these two views from slots 2
   * and 1.
   */
  protected BaseNoMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noMoreText,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noMoreText = noMoreText;
    this.recyclerView = recyclerView;
  }
}
