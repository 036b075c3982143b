/*
 * Fills a pay-code detail layout from three bound values: a PayCodeStateInfo, a
 * PayCodeApplyBean.Text and a PayCodeApplyViewModel. setVariable or a typed setter stores a value,
 * sets its dirty bit under the instance lock and requests a rebind. executeBindings snapshots and
 * clears the bits, reads every needed value, then writes only the view groups whose mask hits a
 * set bit. Nested bean fields are not observed, so editing them changes nothing until the owning
 * setter or invalidateAll runs again.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.PayCodeApplyViewModel;
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils;
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils;

public class PayCodeDetailBinding extends PayCodeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only slots 12 to 18 are located by id. Slots 0 to 11 have no entry here; they hold the root
    // layouts and the views this class writes to.
    sViewsWithIds.put(R.id.vp_cq, 12);
    sViewsWithIds.put(R.id.vp_jsrq, 13);
    sViewsWithIds.put(R.id.edt_qx_js, 14);
    sViewsWithIds.put(R.id.locationText, 15);
    sViewsWithIds.put(R.id.addressErrorTip, 16);
    sViewsWithIds.put(R.id.addressDetailErrorTip, 17);
    sViewsWithIds.put(R.id.tv_next, 18);
  }
  // bit 0: stateInfo, bit 1: text, bit 2: status, bit 3: full rebind
  private long mDirtyFlags = -1L;
  private final LinearLayout mboundView0;
  private final LinearLayout mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;
  private final TextView mboundView4;
  private final TextView mboundView6;

  public PayCodeDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private PayCodeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Field names do not follow slots. storeNameInput is slot 5, addressInput slot 7, codeInput
    // slot 8, addressLabel slot 9, codeErrorLabel slot 10 and phoneInput slot 11; these six are
    // the bound views whose tags are cleared next.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[16]
        , (com.rensarix.lib_widget.view.HyxFilterEditText) bindings[5]
        , (android.widget.TextView) bindings[14]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.EditText) bindings[7]
        , (android.widget.TextView) bindings[15]
        , (com.rensarix.commonui.view.HyxCommonButton) bindings[18]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        );
    this.storeNameInput.setTag(null);
    this.codeInput.setTag(null);
    this.phoneInput.setTag(null);
    this.codeErrorLabel.setTag(null);
    this.addressLabel.setTag(null);
    this.addressInput.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 alone matches all three masks (0x9, 0xa, 0xc), so every group is rewritten, using null
      // or 0 for variables that were never set.
      mDirtyFlags = 0x8L;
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
    // An unknown id returns false without touching state. A known id with a value of the wrong
    // type throws ClassCastException at the cast.
    if (BR.stateInfo == variableId) {
      setStateInfo((PayCodeStateInfo) variable);
    }
    else if (BR.text == variableId) {
      setText((PayCodeApplyBean.Text) variable);
    }
    else if (BR.status == variableId) {
      setStatus((PayCodeApplyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStateInfo(PayCodeStateInfo StateInfo) {
    // There is no equality check, so setting the same object again still marks the bit, notifies
    // listeners and schedules a rebind.
    this.mStateInfo = StateInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.stateInfo);
    super.requestRebind();
  }
  @Override
  public void setText(PayCodeApplyBean.Text Text) {
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.text);
    super.requestRebind();
  }
  @Override
  public void setStatus(PayCodeApplyViewModel Status) {
    this.mStatus = Status;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.status);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count is 0), so field changes never
    // trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // A setter that runs after this reset sets a fresh bit and requests its own rebind, so its
      // change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String stateInfoYyzzmc = null;
    java.lang.String stateInfoZjh = null;
    java.lang.String showPartString = null;
    java.lang.String stateInfoZtmc = null;
    java.lang.String showAddressString = null;
    java.lang.String textZjksrq = null;
    java.lang.String textFzrxm = null;
    java.lang.String textZjhm = null;
    java.lang.String textZjksrqDashDate = null;
    java.lang.String stateInfoFzrxm = null;
    int statusInputStatus = 0;
    com.rensarix.lanzhi.submit.business.api.PayCodeApplyViewModel status = mStatus;
    com.quaravel.lib_bean.bean.PayCodeStateInfo.SubStoreBean stateInfoStoreBranch = null;
    com.quaravel.lib_bean.bean.PayCodeStateInfo stateInfo = mStateInfo;
    com.quaravel.lib_bean.bean.PayCodeApplyBean.Text text = mText;

    // 0x9 is the stateInfo bit plus the full-rebind bit. For example, after only setText the flags
    // are 0x2, so 0x2 & 0x9 is 0 and the four store-branch labels are left untouched.
    if ((dirtyFlags & 0x9L) != 0) {
            if (stateInfo != null) {
                stateInfoStoreBranch = stateInfo.storeBranch;
            }

            // A null stateInfo or a null storeBranch leaves all four strings null, so those labels
            // end up showing no text below.
            if (stateInfoStoreBranch != null) {
                stateInfoYyzzmc = stateInfoStoreBranch.yyzzmc;
                stateInfoZjh = stateInfoStoreBranch.zjh;
                stateInfoZtmc = stateInfoStoreBranch.ztmc;
                stateInfoFzrxm = stateInfoStoreBranch.fzrxm;
            }
    }
    if ((dirtyFlags & 0xaL) != 0) {
            if (text != null) {
                showPartString = text.showPart();
                textFzrxm = text.fzrxm;
                textZjksrq = text.zjksrq;
                textZjhm = text.zjhm;
                showAddressString = text.showAddress();
            }
            // This runs even when text is null, in which case toDashDate receives null.
            textZjksrqDashDate = EmployeeContractUtils.toDashDate(textZjksrq);
    }
    // 0xc is the status bit plus the full-rebind bit. A null status leaves statusInputStatus at 0,
    // which is still passed to applyStatus below.
    if ((dirtyFlags & 0xcL) != 0) {
            if (status != null) {
                statusInputStatus = status.getMainFileUploadStatus();
            }
    }
    // Writes use the same masks as the reads above, so every value written here was computed in
    // this pass. For example, storeNameInput shows fzrxm, codeInput the converted zjksrq and
    // addressInput zjhm.
    if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.storeNameInput, textFzrxm);
            TextViewBindingAdapter.setText(this.codeInput, textZjksrqDashDate);
            TextViewBindingAdapter.setText(this.codeErrorLabel, showPartString);
            TextViewBindingAdapter.setText(this.addressLabel, showAddressString);
            TextViewBindingAdapter.setText(this.addressInput, textZjhm);
    }
    if ((dirtyFlags & 0xcL) != 0) {
            // phoneInput gets no text; it receives only the main-file upload status value through
            // TextStatusUtils.applyStatus.
            TextStatusUtils.applyStatus(this.phoneInput, statusInputStatus);
    }
    if ((dirtyFlags & 0x9L) != 0) {
            // mboundView2, 3, 4 and 6 show the store branch's yyzzmc, ztmc, fzrxm and zjh, in that
            // order.
            TextViewBindingAdapter.setText(this.mboundView2, stateInfoYyzzmc);
            TextViewBindingAdapter.setText(this.mboundView3, stateInfoZtmc);
            TextViewBindingAdapter.setText(this.mboundView4, stateInfoFzrxm);
            TextViewBindingAdapter.setText(this.mboundView6, stateInfoZjh);
    }
  }
}
