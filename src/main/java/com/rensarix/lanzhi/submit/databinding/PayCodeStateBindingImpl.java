/*
 * Shows the state of a pay code application from three sources. Branch license details come from a
 * PayCodeStateInfo, address and principal ID details from a PayCodeApplyBean.Text, and
 * per-document status styles from a PayCodeApplyViewModel. Each setter sets its own dirty bit (0x1
 * state info, 0x2 text, 0x4 view model) and requests a rebind; bit 0x8 is the full refresh set by
 * invalidateAll. executeBindings reads and clears the bits under the lock. It then tests them with
 * masks, so each view is recomputed only when a variable it reads has changed. Bits 0x10 to 0x200
 * exist only within one pass and record which way a condition went.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.PayCodeApplyViewModel;
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils;
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils;

public class PayCodeStateBindingImpl extends PayCodeResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv_submit has an id rather than a binding tag, so it lands in slot 16 and is passed to
        // the base class as the button.
        sViewsWithIds.put(R.id.tv_submit, 16);
    }
    private final NestedScrollView scrollView;
    private final LinearLayout contentLayout;
    private final LinearLayout partAddressLayout;
    private final TextView licensePhotoTitleText;
    private final LinearLayout infoLayout;
    private final TextView licenseNameText;
    private final TextView subjectNameText;
    private final TextView principalNameText;
    private final TextView idNumberText;
    private final TextView idStartDateText;
    private final TextView idEndDateText;

    public PayCodeStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 17 slots: 0 is the scroll view, 1 and 2 layouts, 3 to 15 the tagged texts
        // and layouts, and 16 the button mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Views the base class exposes are passed by position. The rest are kept in the private fields
     * above because only this class writes to them.
     */
    private PayCodeStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[15]
            , (HyxCommonButton) bindings[16]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            );
        this.subtitleLabel.setTag(null);
        this.titleLabel.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.partAddressLayout = (LinearLayout) bindings[10];
        this.partAddressLayout.setTag(null);
        this.licensePhotoTitleText = (TextView) bindings[13];
        this.licensePhotoTitleText.setTag(null);
        this.infoLayout = (LinearLayout) bindings[2];
        this.infoLayout.setTag(null);
        this.licenseNameText = (TextView) bindings[3];
        this.licenseNameText.setTag(null);
        this.subjectNameText = (TextView) bindings[4];
        this.subjectNameText.setTag(null);
        this.principalNameText = (TextView) bindings[5];
        this.principalNameText.setTag(null);
        this.idNumberText = (TextView) bindings[6];
        this.idNumberText.setTag(null);
        this.idStartDateText = (TextView) bindings[7];
        this.idStartDateText.setTag(null);
        this.idEndDateText = (TextView) bindings[8];
        this.idEndDateText.setTag(null);
        this.hintLabel.setTag(null);
        this.noteLabel.setTag(null);
        this.footerLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is stored. Bits from 0x10 up never persist because executeBindings adds
                // them to a local copy.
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
        // The Text is registered under BR.info and the view model under BR.viewModel, which
        // setStatus stores. A value of the wrong type throws ClassCastException at the cast.
        if (BR.stateInfo == variableId) {
            setStateInfo((PayCodeStateInfo) variable);
        }
        else if (BR.info == variableId) {
            setText((PayCodeApplyBean.Text) variable);
        }
        else if (BR.viewModel == variableId) {
            setStatus((PayCodeApplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStateInfo(PayCodeStateInfo StateInfo) {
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
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    @Override
    public void setStatus(PayCodeApplyViewModel Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayCodeStateInfo stateInfo = mStateInfo;
        PayCodeApplyBean.Text text = mText;
        PayCodeApplyViewModel status = mStatus;
        boolean stateInfoIsBczzlx2 = false;
        String licensePhotoTitle = null;
        String licenseName = null;
        String subjectName = null;
        String partAddress = null;
        String leaderName = null;
        String address = null;
        String idNumber = null;
        String validityTimeString = null;
        String beginTimeString = null;
        int partAddressVisibility = 0;
        int statusCorpFile = 0;
        int statusHeadPhoto = 0;
        int statusLicense = 0;
        int statusQualification = 0;
        int statusMainFile = 0;

        // Mask 0xd covers state info, view model and full refresh, because the main file status
        // depends on both isBczzlx2 and the view model.
        if ((dirtyFlags & 0xdL) != 0) {
                if (stateInfo != null) {
                    stateInfoIsBczzlx2 = stateInfo.isBczzlx2();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(stateInfoIsBczzlx2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Sets 0x80 when isBczzlx2 is true and 0x40 otherwise, so the later 0xc0 block fetches
            // exactly one of the two view-model statuses.
            if(stateInfoIsBczzlx2) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            // Mask 0x9 limits the title and name reads to a state info change or a full refresh; a
            // change to the view model alone skips them.
            if((dirtyFlags & 0x9L) != 0) {
                if(stateInfoIsBczzlx2) {
                    // If isBczzlx2 is true the qualification photo title is chosen; if false, the
                    // license photo title.
                    licensePhotoTitle = ("营业资质照片");
                }
                else {
                    licensePhotoTitle = ("营业执照照片");
                }
                PayCodeStateInfo.SubStoreBean storeBranch = null;
                if (stateInfo != null) {
                    storeBranch = stateInfo.storeBranch;
                }
                // A null stateInfo or storeBranch leaves both names null, which clears those
                // texts.
                if (storeBranch != null) {
                    licenseName = storeBranch.yyzzmc;
                    subjectName = storeBranch.ztmc;
                }
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // Mask 0xa is the text bit or a full refresh. With a null Text, nulls still pass
            // through formatValidity and toDashDate.
            if ((dirtyFlags & 0xaL) != 0) {
                if (text != null) {
                    validityTimeString = text.zjjsrq;
                    partAddress = text.partAddress;
                    leaderName = text.fzrxm;
                    address = text.address;
                    beginTimeString = text.zjksrq;
                    idNumber = text.zjhm;
                }
                validityTimeString = EmployeeContractUtils.formatValidity(validityTimeString);
                boolean partAddressIsEmpty = TextUtils.isEmpty(partAddress);
                beginTimeString = EmployeeContractUtils.toDashDate(beginTimeString);
                if(partAddressIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // A null or empty partAddress hides the whole layout: "" gives View.GONE, and any
                // other value gives View.VISIBLE.
                partAddressVisibility = partAddressIsEmpty ? View.GONE : View.VISIBLE;
            }
            // This runs on text or view-model changes because the corp file status depends on both
            // the qylx value from Text and the view model.
            String corpType = text != null ? text.qylx : null;
            if (status != null) {
                statusCorpFile = status.getCorpFileStatus(corpType);
            }
            // The head photo status depends only on the view model, so it is gated by 0xc rather
            // than 0xe.
            if ((dirtyFlags & 0xcL) != 0 && status != null) {
                statusHeadPhoto = status.getMainFileStatus();
            }
        }
        // Example: if stateInfo is set with isBczzlx2 true, 0x80 is set, so only
        // getOtherFilesStatus is called and statusLicense stays 0.
        if ((dirtyFlags & 0xc0L) != 0) {
            if ((dirtyFlags & 0x40L) != 0 && status != null) {
                statusLicense = status.getBusinessFileStatus();
            }
            if ((dirtyFlags & 0x80L) != 0 && status != null) {
                statusQualification = status.getOtherFilesStatus();
            }
        }
        // qualification status for bczzlx2, licence status otherwise
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: if isBczzlx2 is false and getBusinessFileStatus returns 2, statusMainFile
            // is 2 and that is applied to footerLabel.
            statusMainFile = stateInfoIsBczzlx2 ? statusQualification : statusLicense;
        }
                // Each write block uses the same mask as the values it reads, so no view receives
                // a default left by a skipped computation.
                if((dirtyFlags & 0xaL) != 0) {
                    // subtitleLabel shows partAddress, and titleLabel shows address.
                    TextViewBindingAdapter.setText(this.subtitleLabel, partAddress);
                    TextViewBindingAdapter.setText(this.titleLabel, address);
                    this.partAddressLayout.setVisibility(partAddressVisibility);
                    TextViewBindingAdapter.setText(this.principalNameText, leaderName);
                    TextViewBindingAdapter.setText(this.idNumberText, idNumber);
                    TextViewBindingAdapter.setText(this.idStartDateText, beginTimeString);
                    TextViewBindingAdapter.setText(this.idEndDateText, validityTimeString);
                }
                if((dirtyFlags & 0x9L) != 0) {
                    TextViewBindingAdapter.setText(this.licensePhotoTitleText, licensePhotoTitle);
                    TextViewBindingAdapter.setText(this.licenseNameText, licenseName);
                    TextViewBindingAdapter.setText(this.subjectNameText, subjectName);
                }
                if((dirtyFlags & 0xeL) != 0) {
                    // hintLabel gets the corp file status, noteLabel the head photo status and
                    // footerLabel the main file status.
                    TextStatusUtils.applyStatus(this.hintLabel, statusCorpFile);
                }
                if((dirtyFlags & 0xcL) != 0) {
                    TextStatusUtils.applyStatus(this.noteLabel, statusHeadPhoto);
                }
                if((dirtyFlags & 0xdL) != 0) {
                    TextStatusUtils.applyStatus(this.footerLabel, statusMainFile);
                }
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
