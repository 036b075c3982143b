/*
 * Base binding for the address-editing layout. It holds the name and phone edit fields with their
 * clear icons, the save button, and the bindable bean that supplies their text. Subclasses
 * implement setBean so that changing the bean also schedules a rebind, and getBean returns the
 * stored reference.
 */
package com.rensarix.business_mall.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_mall.bean.MallBillBean;
import com.rensarix.commonui.view.HyxCommonButton;

public abstract class ActivityMallModifyAddrBase extends ViewDataBinding {
  public final ImageView nameClear;

  public final EditText nameEdit;

  public final ImageView phoneClear;

  public final EditText phoneEdit;

  public final HyxCommonButton saveButton;

  /**
   * Read by the subclass's executeBindings. When it is null, every bound text is set from null.
   */
  @Bindable
  protected MallBillBean bean;

  protected ActivityMallModifyAddrBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView nameClear, EditText nameEdit, ImageView phoneClear, EditText phoneEdit,
      HyxCommonButton saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameClear = nameClear;
    this.nameEdit = nameEdit;
    this.phoneClear = phoneClear;
    this.phoneEdit = phoneEdit;
    this.saveButton = saveButton;
  }

  public abstract void setBean(MallBillBean bean);

  public MallBillBean getBean() {
    return bean;
  }
}
