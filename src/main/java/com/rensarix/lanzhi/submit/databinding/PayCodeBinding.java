/*
 * Abstract binding base for a pay-code form. It holds thirteen final view references and three
 * @Bindable values: a PayCodeApplyBean.Text, a PayCodeStateInfo and a PayCodeApplyViewModel. The
 * constructor assigns the views once. The values arrive through the abstract setters, which
 * PayCodeDetailBinding implements by storing the value, marking a dirty bit and requesting a
 * rebind.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi.submit.business.api.PayCodeApplyViewModel;
import com.rensarix.lib_widget.view.HyxFilterEditText;

public abstract class PayCodeBinding extends ViewDataBinding {
  
  /**
   * These protected fields are read by executeBindings in PayCodeDetailBinding after being copied
   * to locals. They may be null, and every read there is null-checked.
   */
  @Bindable
  protected PayCodeApplyBean.Text mText;
  
  @Bindable
  protected PayCodeStateInfo mStateInfo;
  
  @Bindable
  protected PayCodeApplyViewModel mStatus;
  
  public final TextView titleLabel;
  
  public final TextView subtitleLabel;
  
  public final HyxFilterEditText storeNameInput;
  
  public final TextView storeNameLabel;
  
  public final EditText codeInput;
  
  public final EditText phoneInput;
  
  public final TextView codeErrorLabel;
  
  public final TextView addressLabel;
  
  public final EditText addressInput;
  
  public final TextView nextLabel;
  
  public final HyxCommonButton nextButton;
  
  public final LinearLayout rootLayout;
  
  public final LinearLayout contentLayout;
  
  protected PayCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLabel, TextView subtitleLabel, HyxFilterEditText storeNameInput,
      TextView storeNameLabel, EditText codeInput, EditText phoneInput, TextView codeErrorLabel,
      TextView addressLabel, EditText addressInput, TextView nextLabel, HyxCommonButton nextButton,
      LinearLayout rootLayout, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.storeNameInput = storeNameInput;
    this.storeNameLabel = storeNameLabel;
    this.codeInput = codeInput;
    this.phoneInput = phoneInput;
    this.codeErrorLabel = codeErrorLabel;
    this.addressLabel = addressLabel;
    this.addressInput = addressInput;
    this.nextLabel = nextLabel;
    this.nextButton = nextButton;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
  }
  
  /**
   * PayCodeDetailBinding implements each setter to set its own bit: text 0x2, stateInfo 0x1,
   * status 0x4. Only the view groups depending on that value are rewritten on the next pass.
   */
  public abstract void setText(PayCodeApplyBean.Text text);
  
  public abstract void setStateInfo(PayCodeStateInfo stateInfo);
  
  public abstract void setStatus(PayCodeApplyViewModel status);
}
