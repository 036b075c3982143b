/*
 * Binds a MallBillBean to the address-editing layout. The bean's shop name, and the nested order
 * address's area, street address, receiver name and mobile, go to three text views and the two
 * edit fields. setBean stores the bean, sets dirty bit 0x1 and schedules a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes the flags under the lock and writes all five
 * texts when either bit is set.
 */
package com.rensarix.business_mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_mall.MallBindingIds;
import com.rensarix.business_mall.R;
import com.rensarix.business_mall.bean.MallBillBean;
import com.rensarix.commonui.view.HyxCommonButton;

public class ActivityMallModifyAddrBinding extends ActivityMallModifyAddrBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The clear icons and the save button are found by id into slots 6 to 8. Slots 0 to 5 hold the
    // root and the views bound to data.
    sViewsWithIds.put(R.id.nameClear, 6);
    sViewsWithIds.put(R.id.phoneClear, 7);
    sViewsWithIds.put(R.id.saveBtn, 8);
  }
  private final LinearLayout mboundView0;
  private final TextView mboundView3;
  private final TextView mboundView4;
  private final TextView mboundView5;

  public ActivityMallModifyAddrBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: 0 is the root, 1 and 2 are the edit fields, 3 to 5 are text views, and 6 to 8
    // come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityMallModifyAddrBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[6]
        , (EditText) bindings[1]
        , (ImageView) bindings[7]
        , (EditText) bindings[2]
        , (HyxCommonButton) bindings[8]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Each data-bound view gets its tag cleared once it has been located.
    this.mboundView0.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.nameEdit.setTag(null);
    this.phoneEdit.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means a full rebind. It overwrites any pending 0x1, which changes nothing
        // because executeBindings tests 0x3 as a whole.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      boolean variableSet = true;
      // Only the bean variable id is accepted. Any other id returns false without changing state.
      if (MallBindingIds.beanId == variableId) {
        setBean((MallBillBean) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setBean(MallBillBean Bean) {
    this.bean = Bean;
    synchronized(this) {
        // The bit is set under the same lock executeBindings uses. A concurrent pass therefore
        // either takes the new bit or leaves it for the next pass.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(MallBindingIds.beanId);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        java.lang.String addrBeanReceiveAddress = null;
        java.lang.String beanOrderRecvAddrReceiveMobile = null;
        java.lang.String addrBeanAreaText = null;
        java.lang.String beanShopName = null;
        java.lang.String beanOrderRecvAddrReceiveName = null;
        com.rensarix.business_mall.bean.MallOrderAddrBean beanOrderRecvAddr = null;
        // The bean is read once into a local, so every view in this pass is filled from the same
        // object.
        com.rensarix.business_mall.bean.MallBillBean bean = this.bean;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, the shop name and the address stay null, and so does
                // everything read from the address.
                if (bean != null) {
                    // read bean.orderRecvAddr
                    beanOrderRecvAddr = bean.getOrderRecvAddr();
                    // read bean.shopName
                    beanShopName = bean.getShopName();
                }


                // A bean without an order address still shows its shop name; only the four address
                // texts stay null.
                if (beanOrderRecvAddr != null) {
                    // read bean.orderRecvAddr.receiveAddress
                    addrBeanReceiveAddress = beanOrderRecvAddr.getReceiveAddress();
                    // read bean.orderRecvAddr.receiveMobile
                    beanOrderRecvAddrReceiveMobile = beanOrderRecvAddr.getReceiveMobile();
                    // read bean.orderRecvAddr.areaText
                    addrBeanAreaText = beanOrderRecvAddr.getAreaText();
                    // read bean.orderRecvAddr.receiveName
                    beanOrderRecvAddrReceiveName = beanOrderRecvAddr.getReceiveName();
                }
        }
        // For example, after setBean only 0x1 is set, and 0x1 & 0x3 is nonzero, so all five views
        // are rewritten even if only one value changed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, addrBeanAreaText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, addrBeanReceiveAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, beanShopName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, beanOrderRecvAddrReceiveName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, beanOrderRecvAddrReceiveMobile);
        }
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
