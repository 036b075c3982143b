/*
 * Declares the view handles and two bindable variables shared by data-binding classes for an
 * address and merchant form. Ten views are kept as public final fields. A PayCodeApplyBean.Text
 * and a PayCodeApplyViewModel are filled by a concrete subclass through the two abstract setters.
 * The protected constructor passes the binding component, root and local field count to
 * ViewDataBinding and stores each view once, so the view fields never change after construction.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.rensarix.lanzhi.submit.business.api.PayCodeApplyViewModel;
import com.rensarix.lib_widget.view.HyxFilterEditText;

public abstract class AddressBaseBinding extends ViewDataBinding {
  public final TextView addressDetailErrorTip;

  public final TextView addressErrorTip;

  public final AppCompatButton confirmButton;

  public final EditText categoryEditor;

  public final TextView categoryText;

  public final HyxFilterEditText merchantNameEditor;

  public final EditText contactNumberEditor;

  public final TextView showPartText;

  public final TextView showAddressText;

  public final TextView locationText;

  /**
   * Read by the subclass's executeBindings when the form text is rebound; it is held here so every
   * subclass uses the same slot.
   */
  @Bindable
  protected PayCodeApplyBean.Text text;

  @Bindable
  protected PayCodeApplyViewModel viewModel;

  /**
   * Views arrive already resolved and cast by the subclass. The parameter order differs from the
   * field declaration order, so callers must pass each view in exactly the right position.
   */
  protected AddressBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addressDetailErrorTip, TextView addressErrorTip,
      AppCompatButton confirmButton, EditText categoryEditor, TextView categoryText,
      HyxFilterEditText merchantNameEditor, EditText contactNumberEditor, TextView showPartText,
      TextView showAddressText, TextView locationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressDetailErrorTip = addressDetailErrorTip;
    this.addressErrorTip = addressErrorTip;
    this.confirmButton = confirmButton;
    this.categoryEditor = categoryEditor;
    this.categoryText = categoryText;
    this.merchantNameEditor = merchantNameEditor;
    this.contactNumberEditor = contactNumberEditor;
    this.showPartText = showPartText;
    this.showAddressText = showAddressText;
    this.locationText = locationText;
  }

  public abstract void setPayText(PayCodeApplyBean.Text payText);

  public abstract void setViewModel(PayCodeApplyViewModel viewModel);
}
