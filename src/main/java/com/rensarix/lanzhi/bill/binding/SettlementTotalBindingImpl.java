/*
 * Binds the settlement total layout to a SettlementCouponViewModel by observing the view model's
 * total LiveData. Each pass copies the total amount, total text and VIP amount into three text
 * views and sets the visibility of a merchant row, a VIP row and an arrow image. In mDirtyFlags,
 * bit 0x1 marks a LiveData change, 0x2 a new view model and 0x4 a full invalidation. setViewModel
 * or a LiveData update sets a bit and requests a rebind; executeBindings then clears the flags,
 * re-registers the observer and rewrites every bound view.
 */
package com.rensarix.lanzhi.bill.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.bill.BR;
import com.rensarix.lanzhi.bill.R;

public class SettlementTotalBindingImpl extends SettlementTotalBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 6 are absent here because those views carry binding expressions and are found by
    // their binding tags. Only views without expressions are looked up by id, from slot 7 upward.
    // The ids view1 and view2 fill slots 9 and 11, which become divider1 and divider2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.totalTitle, 7);
    sViewsWithIds.put(R.id.totalDetail, 8);
    sViewsWithIds.put(R.id.view1, 9);
    sViewsWithIds.put(R.id.textView1, 10);
    sViewsWithIds.put(R.id.view2, 11);
    sViewsWithIds.put(R.id.textView2, 12);
    sViewsWithIds.put(R.id.merchantText, 13);
    sViewsWithIds.put(R.id.vipText, 14);
    sViewsWithIds.put(R.id.headText, 15);
    sViewsWithIds.put(R.id.smartRefreshLayout, 16);
    sViewsWithIds.put(R.id.recyclerView, 17);
  }
  /**
   * These are the root and the views the binding pass writes, kept private; arrowImage is also
   * written but comes from the parent's public field.
   */
  private final android.widget.LinearLayout rootLayout;
  private final android.widget.LinearLayout merchantLayout;
  private final TextView totalTextView;
  private final android.widget.LinearLayout vipLayout;
  private final TextView vipAmountText;
  private final TextView totalAmountText;

  public SettlementTotalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 18 slots: the root at 0, bound views at 1 to 6 and id-only views at 7 to 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private SettlementTotalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves one observer slot, index 0, which holds the total
    // LiveData.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[16]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[11]
        , (android.widget.TextView) bindings[14]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.totalAmountText = (android.widget.TextView) bindings[1];
    this.totalAmountText.setTag(null);
    this.merchantLayout = (android.widget.LinearLayout) bindings[3];
    this.merchantLayout.setTag(null);
    this.totalTextView = (android.widget.TextView) bindings[4];
    this.totalTextView.setTag(null);
    this.vipLayout = (android.widget.LinearLayout) bindings[5];
    this.vipLayout.setTag(null);
    this.vipAmountText = (android.widget.TextView) bindings[6];
    this.vipAmountText.setTag(null);
    // arrowImage sits in slot 2 and is bound, so its tag is cleared like the other bound views.
    this.arrowImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-invalidation bit. executeBindings tests the mask 0x7, so any one of the
        // three bits rewrites every bound view.
        mDirtyFlags = 0x4L;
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
    // Only BR.viewModel is accepted, and any other id returns false. The cast throws
    // ClassCastException if the object is not a SettlementCouponViewModel.
    if (BR.viewModel == variableId) {
      setViewModel((com.rensarix.lanzhi.bill.viewmodel.SettlementCouponViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(com.rensarix.lanzhi.bill.viewmodel.SettlementCouponViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Marks the view model as changed. notifyPropertyChanged then informs listeners, and
      // requestRebind schedules executeBindings rather than running it at once.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot 0 is the total LiveData registered in executeBindings; changes reported for any other
      // slot return false.
      case 0 :
        return onChangeTotal((androidx.lifecycle.MutableLiveData<com.rensarix.lanzhi.bill.bean.SettlementTotalInfo>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTotal(androidx.lifecycle.MutableLiveData<com.rensarix.lanzhi.bill.bean.SettlementTotalInfo> Total, int fieldId) {
    // LiveData changes arrive as BR._all. Setting 0x1 and returning true makes the base class
    // request a rebind; any other field id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change during the pass sets fresh bits and
    // triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults apply when the view model, the LiveData or its value is null. The texts
    // become null and all three flags are false, so the merchant row, VIP row and arrow become
    // GONE.
    java.lang.String viewModelTotalTotalAmount = null;
    boolean viewModelTotalShowMerchant = false;
    boolean viewModelTotalShowVip = false;
    java.lang.String viewModelTotalVipAmount = null;
    boolean viewModelTotalShowArrow = false;
    java.lang.String viewModelTotalTotalText = null;
    com.rensarix.lanzhi.bill.viewmodel.SettlementCouponViewModel viewModel = mViewModel;
    com.rensarix.lanzhi.bill.bean.SettlementTotalInfo viewModelTotalValue = null;
    int viewModelTotalShowMerchantViewGONE = 0;
    int viewModelTotalShowVipViewGONE = 0;
    androidx.lifecycle.MutableLiveData<com.rensarix.lanzhi.bill.bean.SettlementTotalInfo> viewModelTotal = null;
    int viewModelTotalShowArrowViewGONE = 0;

    if ((dirtyFlags & 0x7L) != 0) {



          if (viewModel != null) {
            // read viewModel.total
            viewModelTotal = viewModel.getTotalInfo();
          }
          // Runs even when viewModelTotal is null. A replaced or removed view model therefore
          // stops observing the old LiveData, and a non-null one starts being observed.
          updateLiveDataRegistration(0, viewModelTotal);


          if (viewModelTotal != null) {
            // read viewModel.total.getValue()
            viewModelTotalValue = viewModelTotal.getValue();
          }


          if (viewModelTotalValue != null) {
            // read viewModel.total.getValue().getTotalAmount()
            viewModelTotalTotalAmount = viewModelTotalValue.getTotalAmount();
            // read viewModel.total.getValue().showMerchant()
            viewModelTotalShowMerchant = viewModelTotalValue.showMerchant();
            // read viewModel.total.getValue().showVip()
            viewModelTotalShowVip = viewModelTotalValue.showVip();
            // read viewModel.total.getValue().getVipAmount()
            viewModelTotalVipAmount = viewModelTotalValue.getVipAmount();
            // read viewModel.total.getValue().showArrow()
            viewModelTotalShowArrow = viewModelTotalValue.showArrow();
            // read viewModel.total.getValue().getTotalText()
            viewModelTotalTotalText = viewModelTotalValue.getTotalText();
          }
      // These bits only record which visibility branch was taken; they are set on the local copy
      // and are not written back to mDirtyFlags.
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelTotalShowMerchant) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelTotalShowVip) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }
      if((dirtyFlags & 0x7L) != 0) {
        if(viewModelTotalShowArrow) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }


          // read viewModel.total.getValue().showMerchant() ? View.VISIBLE : View.GONE
          viewModelTotalShowMerchantViewGONE = ((viewModelTotalShowMerchant) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
          // read viewModel.total.getValue().showVip() ? View.VISIBLE : View.GONE
          viewModelTotalShowVipViewGONE = ((viewModelTotalShowVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
          // read viewModel.total.getValue().showArrow() ? View.VISIBLE : View.GONE
          viewModelTotalShowArrowViewGONE = ((viewModelTotalShowArrow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example: showMerchant true, showVip false and showArrow true make merchantLayout VISIBLE,
    // vipLayout GONE and arrowImage VISIBLE, while the three texts take getTotalAmount,
    // getTotalText and getVipAmount.
    if ((dirtyFlags & 0x7L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalAmountText, viewModelTotalTotalAmount);
      this.merchantLayout.setVisibility(viewModelTotalShowMerchantViewGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalTextView, viewModelTotalTotalText);
      this.vipLayout.setVisibility(viewModelTotalShowVipViewGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vipAmountText, viewModelTotalVipAmount);
      this.arrowImage.setVisibility(viewModelTotalShowArrowViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
