/*
 * Declares the fifteen views of the merchant info form and two bindable variables, a SubmitInfo
 * and a SubmitViewModel. MerchantInfoBindingImpl finds the views in the layout and passes them to
 * the constructor in parameter order. It then refreshes the text and status views when either
 * variable changes. Callers reach the views through these public fields and supply data through
 * the two abstract setters.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lib_widget.view.HyxFilterEditText;

public abstract class MerchantInfoBinding extends ViewDataBinding {
  /**
   * MerchantInfoBindingImpl never writes to the error tip views, so their text and visibility are
   * left to other code.
   */
  public final TextView addressDetailErrorTip;

  public final TextView addressErrorTip;

  public final TextView categoryErrorTip;

  public final EditText categoryInput;

  public final TextView categoryText;

  public final HyxFilterEditText merchantNameInput;

  public final EditText phoneInput;

  public final EditText merchantTypeInput;

  public final EditText submitAddressInput;

  public final TextView submitAddressText;

  public final TextView categoryText2;

  public final TextView locationText;

  public final TextView nameErrorTip;

  public final TextView phoneErrorTip;

  public final HyxCommonButton submitButton;

  /**
   * Supplies the merchant name, phone, type, category names and address texts.
   */
  @Bindable
  protected SubmitInfo mSubmitInfo;

  /**
   * Supplies the two photo status values that style categoryInput and submitAddressInput.
   */
  @Bindable
  protected SubmitViewModel mSubmitViewModel;

  /**
   * MerchantInfoBindingImpl passes bindings-array slots by position, so reordering these
   * parameters would store views in the wrong fields.
   */
  protected MerchantInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressDetailErrorTip, TextView addressErrorTip, TextView categoryErrorTip,
      EditText categoryInput, TextView categoryText, HyxFilterEditText merchantNameInput,
      EditText phoneInput, EditText merchantTypeInput, EditText submitAddressInput,
      TextView submitAddressText, TextView categoryText2, TextView locationText,
      TextView nameErrorTip, TextView phoneErrorTip, HyxCommonButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressDetailErrorTip = addressDetailErrorTip;
    this.addressErrorTip = addressErrorTip;
    this.categoryErrorTip = categoryErrorTip;
    this.categoryInput = categoryInput;
    this.categoryText = categoryText;
    this.merchantNameInput = merchantNameInput;
    this.phoneInput = phoneInput;
    this.merchantTypeInput = merchantTypeInput;
    this.submitAddressInput = submitAddressInput;
    this.submitAddressText = submitAddressText;
    this.categoryText2 = categoryText2;
    this.locationText = locationText;
    this.nameErrorTip = nameErrorTip;
    this.phoneErrorTip = phoneErrorTip;
    this.submitButton = submitButton;
  }

  public abstract void setSubmitInfo(SubmitInfo submitInfo);

  public abstract void setSubmitViewModel(SubmitViewModel submitViewModel);
}
