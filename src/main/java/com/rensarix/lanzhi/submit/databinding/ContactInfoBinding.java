/*
 * Holds the views and bindable variables of a contact info screen: fourteen views from the layout
 * plus a SubmitInfo and a SubmitViewModel. The view fields are final and set once by the
 * constructor, which takes the views in the order a subclass passes them. The two abstract setters
 * leave it to a subclass to decide how a new value reaches the views.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lib_widget.view.HyxFilterEditText;

public abstract class ContactInfoBinding extends ViewDataBinding {
  public final TextView addressDetailText;

  public final HyxFilterEditText nameText;

  public final EditText phoneText;

  public final TextView locationText;

  public final EditText locationText2;

  public final EditText locationText3;

  public final EditText licenseText;

  public final TextView phoneText2;

  public final TextView licenseInput;

  public final TextView tipText;

  public final HyxCommonButton tvNext;

  public final TextView nameText2;

  public final LinearLayout topLayout;

  public final LinearLayout bottomLayout;

  @Bindable
  protected SubmitInfo mSubmitInfo;

  @Bindable
  protected SubmitViewModel mSubmitViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. Each view argument
   * is stored in the field of the same name, so arguments must come in parameter order.
   */
  protected ContactInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressDetailText, HyxFilterEditText nameText, EditText phoneText,
      TextView locationText, EditText locationText2, EditText locationText3, EditText licenseText,
      TextView phoneText2, TextView licenseInput, TextView tipText, HyxCommonButton tvNext,
      TextView nameText2, LinearLayout topLayout, LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressDetailText = addressDetailText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.locationText = locationText;
    this.locationText2 = locationText2;
    this.locationText3 = locationText3;
    this.licenseText = licenseText;
    this.phoneText2 = phoneText2;
    this.licenseInput = licenseInput;
    this.tipText = tipText;
    this.tvNext = tvNext;
    this.nameText2 = nameText2;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Abstract, so the concrete binding chooses which dirty bit a new value sets and when the views
   * are refreshed.
   */
  public abstract void setSubmitInfo(SubmitInfo submitInfo);

  public abstract void setSubmitViewModel(SubmitViewModel submitViewModel);
}
