/*
 * Base binding for the activity_mall layout. It keeps the bottom navigation view as a final field,
 * set once from the subclass constructor.
 */
package com.rensarix.business_mall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityMallBase extends ViewDataBinding {
  public final BottomNavigationView bottomView;

  protected ActivityMallBase(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
  }
}
