/*
 * Abstract binding base for a pay-code result layout. It holds six final view references set by
 * the constructor, and the same three @Bindable values PayCodeBinding carries: a
 * PayCodeApplyBean.Text, a PayCodeStateInfo and a PayCodeApplyViewModel.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi.submit.business.api.PayCodeApplyViewModel;

public abstract class PayCodeResultBinding extends ViewDataBinding {
  
  @Bindable
  protected PayCodeApplyBean.Text mText;
  
  @Bindable
  protected PayCodeStateInfo mStateInfo;
  
  @Bindable
  protected PayCodeApplyViewModel mStatus;
  
  public final TextView titleLabel;
  
  public final TextView subtitleLabel;
  
  public final TextView noteLabel;
  
  public final HyxCommonButton confirmButton;
  
  public final TextView hintLabel;
  
  public final TextView footerLabel;
  
  protected PayCodeResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLabel, TextView subtitleLabel, TextView noteLabel,
      HyxCommonButton confirmButton, TextView hintLabel, TextView footerLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.noteLabel = noteLabel;
    this.confirmButton = confirmButton;
    this.hintLabel = hintLabel;
    this.footerLabel = footerLabel;
  }
  
  /**
   * These setters are left to a subclass, which must store the value in the matching protected
   * field and arrange a rebind, as PayCodeDetailBinding does for PayCodeBinding.
   */
  public abstract void setText(PayCodeApplyBean.Text text);
  
  public abstract void setStateInfo(PayCodeStateInfo stateInfo);
  
  public abstract void setStatus(PayCodeApplyViewModel status);
}
