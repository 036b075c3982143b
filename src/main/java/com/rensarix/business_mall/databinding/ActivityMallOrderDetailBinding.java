/*
 * Binds a MallBillBean to the order detail layout. Texts such as state, id, times, prices, goods
 * and address fill text views, and five booleans from the bean decide which groups and labels are
 * VISIBLE or GONE. setBean sets dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings
 * snapshots and clears the flags under the lock, reads every value from the bean and its nested
 * order address, then writes all views when either bit is set. The constructor locates the views,
 * clears their tags and attaches itself to the root before the first invalidation schedules a
 * rebind.
 */
package com.rensarix.business_mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rensarix.business_mall.MallBindingIds;
import com.rensarix.business_mall.R;
import com.rensarix.business_mall.bean.MallBillBean;
import com.rensarix.business_mall.bean.MallOrderAddrBean;

public class ActivityMallOrderDetailBinding extends ActivityMallOrderDetailBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These eleven views are found by id into slots 24 to 34. The slots below 24 hold the root and
    // the views bound to data.
    sViewsWithIds.put(R.id.topBg, 24);
    sViewsWithIds.put(R.id.backImg, 25);
    sViewsWithIds.put(R.id.bottomLayout, 26);
    sViewsWithIds.put(R.id.addrLayout, 27);
    sViewsWithIds.put(R.id.imageView2, 28);
    sViewsWithIds.put(R.id.imageView, 29);
    sViewsWithIds.put(R.id.expressText, 30);
    sViewsWithIds.put(R.id.textView, 31);
    sViewsWithIds.put(R.id.textView2, 32);
    sViewsWithIds.put(R.id.textView5, 33);
    sViewsWithIds.put(R.id.copyImage, 34);
  }
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  private final android.widget.TextView mboundView16;
  private final android.widget.TextView mboundView22;
  private final android.widget.TextView mboundView23;
  private final android.widget.TextView addrText;

  public ActivityMallOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
    // There are 35 slots in all: 0 is the root, 1 to 23 are bound views, and 24 to 34 are the ids
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }
  private ActivityMallOrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Thirty views go to the base constructor in its parameter order. That order mixes id-found
    // slots such as 27 and 25 with data-bound ones such as 11 and 2, so the order of these casts
    // must match that constructor.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.LinearLayout) bindings[26]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[34]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[12]
        , (com.rensarix.lib_widget.view.RoundAngleImageView) bindings[29]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[24]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[10]
        );
    // Clears the tag of each data-bound view held in a base field once it is located.
    this.goodPriceText.setTag(null);
    this.payingGroup.setTag(null);
    this.postingGroup.setTag(null);
    this.goodCountText.setTag(null);
    this.goodNameText.setTag(null);
    // Five data-bound views are kept only in this class: the root from slot 0, the texts from
    // slots 16, 22 and 23, and addrText from slot 9.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView16 = (android.widget.TextView) bindings[16];
    this.mboundView16.setTag(null);
    this.mboundView22 = (android.widget.TextView) bindings[22];
    this.mboundView22.setTag(null);
    this.mboundView23 = (android.widget.TextView) bindings[23];
    this.mboundView23.setTag(null);
    this.addrText = (android.widget.TextView) bindings[9];
    this.addrText.setTag(null);
    this.payingHintView.setTag(null);
    this.receiveNameText.setTag(null);
    this.goodNormText.setTag(null);
    this.idText.setTag(null);
    this.createTimeText.setTag(null);
    this.payTextView.setTag(null);
    this.receiveMobileText.setTag(null);
    this.posTextView.setTag(null);
    this.finishTimeGroup.setTag(null);
    this.zfTypeGroup.setTag(null);
    this.stateTextView.setTag(null);
    this.stateTipTextView.setTag(null);
    this.orderSumTextView.setTag(null);
    this.vipGroup.setTag(null);
    setRootTag(root);
    // Invalidating last means the first rebind is requested only after every field above is
    // assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full rebind and bit 0x1 marks a new bean. executeBindings tests both
        // through the mask 0x3.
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
      // Only the bean variable id is accepted. For any other id nothing changes and false is
      // returned.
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
        // Marks the bean as changed under the lock that executeBindings uses to take and clear the
        // flags.
        mDirtyFlags |= 0x1L;
    }
    // Lets observers of this binding's bean property know it changed before the rebind is
    // scheduled.
    notifyPropertyChanged(MallBindingIds.beanId);
    super.requestRebind();
  }

  /**
   * No observable fields exist, since the local field count is 0, so no field change ever triggers
   * a rebind here.
   */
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
        String beanPayText = null;
        MallOrderAddrBean beanOrderRecvAddr = null;
        boolean beanIsVipZx = false;
        String beanGoodNorm = null;
        boolean beanFinished = false;
        String beanPosText = null;
        String beanOrderSumText = null;
        boolean beanIsPosting = false;
        String beanStateTip = null;
        String beanCreateTime = null;
        String beanAddrText = null;
        String beanGoodPrice = null;
        String beanGoodCount = null;
        String beanStateText = null;
        String beanZfType = null;
        String beanFinishTime = null;
        boolean beanIsPaying = false;
        boolean beanShowZfType = false;
        String beanGoodName = null;
        String beanId = null;
        String beanOrderRecvAddrReceiveMobile = null;
        String beanOrderRecvAddrReceiveName = null;
        int beanIsVipZxViewVISIBLEViewGONE = 0;
        int beanFinishedViewVISIBLEViewGONE = 0;
        int beanIsPostingViewVISIBLEViewGONE = 0;
        int beanIsPayingViewVISIBLEViewGONE = 0;
        int beanShowZfTypeViewVISIBLEViewGONE = 0;
        String beanIsPayingAmountLabel = null;
        // Takes a local copy, so this pass reads one bean even if setBean runs meanwhile.
        MallBillBean bean = this.bean;

        // Either a new bean or a full invalidation recomputes every value. There is no narrower
        // bit for a single property.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, every string stays null and every boolean stays false, so the
                // views get null text and every visibility value becomes GONE.
                if (bean != null) {
                    // read bean.payText
                    beanPayText = bean.getPayText();
                    // read bean.orderRecvAddr
                    beanOrderRecvAddr = bean.getOrderRecvAddr();
                    // read bean.isVipZx
                    beanIsVipZx = bean.isVipZx();
                    // read bean.goodNorm
                    beanGoodNorm = bean.getGoodNorm();
                    // read bean.finished
                    beanFinished = bean.finished();
                    // read bean.posText
                    beanPosText = bean.getPosText();
                    // read bean.orderSumText
                    beanOrderSumText = bean.getOrderSumText();
                    // read bean.isPosting
                    beanIsPosting = bean.isPosting();
                    // read bean.stateTip
                    beanStateTip = bean.getStateTip();
                    // read bean.createTime
                    beanCreateTime = bean.getCreateTime();
                    // read bean.addrText
                    beanAddrText = bean.getAddrText();
                    // read bean.goodPrice
                    beanGoodPrice = bean.getGoodPrice();
                    // read bean.goodCount
                    beanGoodCount = bean.getGoodCount();
                    // read bean.stateText
                    beanStateText = bean.getStateText();
                    // read bean.zfType
                    beanZfType = bean.getZfType();
                    // read bean.finishTime
                    beanFinishTime = bean.getFinishTime();
                    // read bean.isPaying
                    beanIsPaying = bean.isPaying();
                    // read bean.showZfType
                    beanShowZfType = bean.showZfType();
                    // read bean.goodName
                    beanGoodName = bean.getGoodName();
                    // read bean.id
                    beanId = bean.getId();
                }
            // Each boolean also records its branch in the local flag copy, with one pair of bits
            // per value. isVipZx sets 0x200 or 0x100, finished sets 0x8 or 0x4, isPosting sets
            // 0x2000 or 0x1000, and showZfType sets 0x20 or 0x10.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanIsVipZx) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanFinished) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanIsPosting) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // isPaying records two bits per branch: 0x80 and 0x800 when true, or 0x40 and 0x400
            // when false. It feeds two results below, a visibility and the amount label.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanIsPaying) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanShowZfType) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // The receiver name and mobile come from the nested order address. They stay null
                // when it is missing, even if the bean itself is set.
                if (beanOrderRecvAddr != null) {
                    // read bean.orderRecvAddr.receiveMobile
                    beanOrderRecvAddrReceiveMobile = beanOrderRecvAddr.getReceiveMobile();
                    // read bean.orderRecvAddr.receiveName
                    beanOrderRecvAddrReceiveName = beanOrderRecvAddr.getReceiveName();
                }


                // read bean.isVipZx ? View.VISIBLE : View.GONE
                beanIsVipZxViewVISIBLEViewGONE = ((beanIsVipZx) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read bean.finished ? View.VISIBLE : View.GONE
                beanFinishedViewVISIBLEViewGONE = ((beanFinished) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read bean.isPosting ? View.VISIBLE : View.GONE
                beanIsPostingViewVISIBLEViewGONE = ((beanIsPosting) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read bean.isPaying ? View.VISIBLE : View.GONE
                beanIsPayingViewVISIBLEViewGONE = ((beanIsPaying) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read bean.isPaying ? "需付金额" : "实付金额"
                beanIsPayingAmountLabel = ((beanIsPaying) ? ("需付金额") : ("实付金额"));
                // read bean.showZfType ? View.VISIBLE : View.GONE
                beanShowZfTypeViewVISIBLEViewGONE = ((beanShowZfType) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, a bean with isPaying true, finished false and showZfType true makes
        // payingGroup and payingHintView VISIBLE and picks the first amount label for
        // mboundView16. The same bean hides mboundView22 and finishTimeGroup, and shows
        // mboundView23 and zfTypeGroup.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.goodPriceText, beanGoodPrice);
            // payingGroup and payingHintView share one visibility value, so they always show or
            // hide together. The same holds for the finish-time pair and the pay-type pair below.
            this.payingGroup.setVisibility(beanIsPayingViewVISIBLEViewGONE);
            this.postingGroup.setVisibility(beanIsPostingViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.goodCountText, beanGoodCount);
            TextViewBindingAdapter.setText(this.goodNameText, beanGoodName);
            // The amount label is one of two fixed strings chosen by isPaying, and it is written
            // even when the bean is null.
            TextViewBindingAdapter.setText(this.mboundView16, beanIsPayingAmountLabel);
            TextViewBindingAdapter.setText(this.mboundView22, beanFinishTime);
            // Both the text and the visibility of mboundView22 are set in each pass. The text is
            // written even when finished is false and the view is GONE.
            this.mboundView22.setVisibility(beanFinishedViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView23, beanZfType);
            this.mboundView23.setVisibility(beanShowZfTypeViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.addrText, beanAddrText);
            this.payingHintView.setVisibility(beanIsPayingViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.receiveNameText, beanOrderRecvAddrReceiveName);
            TextViewBindingAdapter.setText(this.goodNormText, beanGoodNorm);
            TextViewBindingAdapter.setText(this.idText, beanId);
            TextViewBindingAdapter.setText(this.createTimeText, beanCreateTime);
            TextViewBindingAdapter.setText(this.payTextView, beanPayText);
            TextViewBindingAdapter.setText(this.receiveMobileText, beanOrderRecvAddrReceiveMobile);
            TextViewBindingAdapter.setText(this.posTextView, beanPosText);
            this.finishTimeGroup.setVisibility(beanFinishedViewVISIBLEViewGONE);
            this.zfTypeGroup.setVisibility(beanShowZfTypeViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.stateTextView, beanStateText);
            TextViewBindingAdapter.setText(this.stateTipTextView, beanStateTip);
            TextViewBindingAdapter.setText(this.orderSumTextView, beanOrderSumText);
            // vipGroup is the only view driven by isVipZx.
            this.vipGroup.setVisibility(beanIsVipZxViewVISIBLEViewGONE);
        }
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
