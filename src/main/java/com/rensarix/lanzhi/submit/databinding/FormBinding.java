/*
 * Abstract binding base holding thirteen view references, each assigned once by the constructor
 * and exposed as a final field. A subclass such as FastInputFormBinding decides which inflated
 * view fills each field, purely by argument position.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lib_widget.view.HyxFilterEditText;

public abstract class FormBinding extends ViewDataBinding {
  
  /**
   * Each field holds whatever view the subclass passes at that position. In FastInputFormBinding
   * this one is the codeErrorTip view, and nameErrorLabel is edt_qx_js, so check the subclass
   * constructor before relying on a field name.
   */
  public final TextView titleLabel;
  
  public final HyxFilterEditText nameInput;
  
  public final TextView nameErrorLabel;
  
  public final EditText dateStartInput;
  
  public final EditText idInput;
  
  public final EditText phoneInput;
  
  public final TextView codeErrorLabel;
  
  public final TextView legalErrorLabel;
  
  public final TextView fastInputLabel;
  
  public final HyxCommonButton nextButton;
  
  public final TextView pasteLabel;
  
  public final LinearLayout rootLayout;
  
  public final LinearLayout contentLayout;
  
  protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLabel, HyxFilterEditText nameInput, TextView nameErrorLabel,
      EditText dateStartInput, EditText idInput, EditText phoneInput, TextView codeErrorLabel,
      TextView legalErrorLabel, TextView fastInputLabel, HyxCommonButton nextButton,
      TextView pasteLabel, LinearLayout rootLayout, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.nameInput = nameInput;
    this.nameErrorLabel = nameErrorLabel;
    this.dateStartInput = dateStartInput;
    this.idInput = idInput;
    this.phoneInput = phoneInput;
    this.codeErrorLabel = codeErrorLabel;
    this.legalErrorLabel = legalErrorLabel;
    this.fastInputLabel = fastInputLabel;
    this.nextButton = nextButton;
    this.pasteLabel = pasteLabel;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
  }
}
