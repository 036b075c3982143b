/*
 * Holds the chain scale input, the next button and a bindable SubmitInfo. ChainScaleBindingImpl
 * fills the views and implements setSubmitInfo, which marks the value dirty and schedules a
 * rebind.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.commonui.view.HyxCommonButton;

public abstract class SubmitInfoBinding extends ViewDataBinding {
  public final EditText chainScaleInput;

  public final HyxCommonButton nextButton;

  @Bindable
  protected SubmitInfo mSubmitInfo;

  /**
   * The views arrive in the order ChainScaleBindingImpl passes them: the input from slot 1 and the
   * button from slot 2.
   */
  protected SubmitInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText chainScaleInput, HyxCommonButton nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chainScaleInput = chainScaleInput;
    this.nextButton = nextButton;
  }

  public abstract void setSubmitInfo(SubmitInfo submitInfo);
}
