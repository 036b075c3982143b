/*
 * Abstract binding base holding a plain line view and a SubmitProgressView. The constructor sets
 * each reference once and exposes it as a final field.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.view.SubmitProgressView;

public abstract class ProgressLineBinding extends ViewDataBinding {
  
  public final View lineView;
  
  public final SubmitProgressView progressView;
  
  protected ProgressLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View lineView, SubmitProgressView progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineView = lineView;
    this.progressView = progressView;
  }
}
