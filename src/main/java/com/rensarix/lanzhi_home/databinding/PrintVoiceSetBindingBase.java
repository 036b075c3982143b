/*
 * Stores three views of a print-and-voice settings layout and one bindable PrintVoiceSetBean. The
 * subclass supplies the views and implements the setter, and getPrintVoiceSet returns whatever
 * bean was last set.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_home.bean.PrintVoiceSetBean;

public abstract class PrintVoiceSetBindingBase extends ViewDataBinding {
  /**
   * Subclasses write this field; it stays null until a bean is set.
   */
  @Bindable
  protected PrintVoiceSetBean printVoiceSet;

  public final LinearLayout printLayout;

  public final AppCompatTextView tvSubmit;

  public final LinearLayout voiceLayout;

  /**
   * Arguments follow alphabetical field order, and each view is kept as passed.
   */
  protected PrintVoiceSetBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout printLayout, AppCompatTextView tvSubmit, LinearLayout voiceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.printLayout = printLayout;
    this.tvSubmit = tvSubmit;
    this.voiceLayout = voiceLayout;
  }

  /**
   * Implementations store the bean and schedule the views to be refreshed from it.
   */
  public abstract void setPrintVoiceSet(PrintVoiceSetBean printVoiceSet);

  public PrintVoiceSetBean getPrintVoiceSet() {
    return printVoiceSet;
  }
}
