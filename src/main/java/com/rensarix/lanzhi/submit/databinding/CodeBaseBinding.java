/*
 * Holds the views of a verification-code layout: a code editor, its container, phone and protocol
 * text, and several labels. It also holds an AxqVerifyViewModel that the subclass sets through
 * setViewModel. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and stores each view in a public final field.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.submit.business.api.AxqVerifyViewModel;

public abstract class CodeBaseBinding extends ViewDataBinding {
  public final EditText codeEditor;

  public final LinearLayout codeLayout;

  public final TextView codeText;

  public final TextView label0;

  public final TextView label1;

  public final TextView label12;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final TextView label5;

  public final TextView label6;

  public final TextView phoneText;

  public final TextView textProtocol;

  /**
   * Kept here so concrete bindings read the same slot when rebinding.
   */
  @Bindable
  protected AxqVerifyViewModel viewModel;

  /**
   * Parameters are stored by position, and the labels do not follow the field order, so callers
   * must match each cast to its parameter exactly.
   */
  protected CodeBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText codeEditor, LinearLayout codeLayout, TextView codeText,
      TextView phoneText, TextView textProtocol, TextView label0, TextView label1,
      TextView label12, TextView label2, TextView label3, TextView label4, TextView label5,
      TextView label6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEditor = codeEditor;
    this.codeLayout = codeLayout;
    this.codeText = codeText;
    this.phoneText = phoneText;
    this.textProtocol = textProtocol;
    this.label0 = label0;
    this.label1 = label1;
    this.label12 = label12;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
  }

  public abstract void setViewModel(AxqVerifyViewModel viewModel);
}
