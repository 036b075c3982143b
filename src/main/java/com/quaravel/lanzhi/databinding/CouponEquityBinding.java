/*
 * Binds a settings-style screen to a SendDiscountToCustomerViewModel. setProfile stores the model
 * and schedules a rebind, and executeBindings reads the model's store-equity and big-quan LiveData
 * values into texts, a switch and visibilities. Each LiveData is registered under its own local
 * field id, so a later change arrives in onFieldChange and marks only its half of the screen
 * dirty. The state these paths share lives in dirtyFlags, a bit set guarded by this object's lock:
 * 1 means equity changed, 2 means big-quan changed, 4 means the model was replaced and 8 means a
 * full invalidation.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.quaravel.lanzhi.BR;
import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.data.bean.BigQuanAutoInfo;
import com.quaravel.lanzhi.mvp.data.bean.StoreEquityInfo;
import com.quaravel.lanzhi.mvp.viewmodel.SendDiscountToCustomerViewModel;
import com.kyleduo.switchbutton.SwitchButton;

public class CouponEquityBinding extends SettingsBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Only the plain layout views are looked up by id, at slots 18 to 23. Slots 1 to 17 hold views
     * that mapBindings finds by their binding tags, and slot 0 is the root, giving 24 slots.
     */
    private static final SparseIntArray viewIdMap;
    private final LinearLayout rootLayout;
    private final TextView bigQuanLimitText;
    private final TextView bigQuanTimeText;
    private final TextView bigQuanTitleText;
    private final TextView equityAbleText;
    private final TextView equityLimitText;
    private final TextView equityTitleText;
    private final RelativeLayout couponLayout;
    /**
     * Starts with every bit set; the constructor replaces this with bit 8 through invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.bigQQLayout, 18);
        viewIdMap.put(R.id.linearLayout4, 19);
        viewIdMap.put(R.id.layout1, 20);
        viewIdMap.put(R.id.linearLayout3, 21);
        viewIdMap.put(R.id.layout_coupon_money, 22);
        viewIdMap.put(R.id.labelImg, 23);
    }

    public CouponEquityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includedLayouts, viewIdMap));
    }

    private CouponEquityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two LiveData registrations, ids 0 and 1, made in
        // executeBindings.
        super(bindingComponent, root, 2, (SwitchButton) bindings[9], (ConstraintLayout) bindings[18],
                (TextView) bindings[1], (TextView) bindings[12], (ImageView) bindings[23], (TextView) bindings[14], (LinearLayout) bindings[20],
                (LinearLayout) bindings[22], (LinearLayout) bindings[21], (LinearLayout) bindings[19], (RelativeLayout) bindings[13], (TextView) bindings[5],
                (TextView) bindings[3], (TextView) bindings[11], (View) bindings[10],
                (View) bindings[2]);
        // Each tagged view has its binding tag cleared here, because the tag was only needed to
        // place the view in its slot.
        this.switchButton.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.levelText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.equityLimitText = (TextView) bindings[15];
        this.equityLimitText.setTag(null);
        this.equityTitleText = (TextView) bindings[16];
        this.equityTitleText.setTag(null);
        this.equityAbleText = (TextView) bindings[17];
        this.equityAbleText.setTag(null);
        this.couponLayout = (RelativeLayout) bindings[4];
        this.couponLayout.setTag(null);
        this.bigQuanLimitText = (TextView) bindings[6];
        this.bigQuanLimitText.setTag(null);
        this.bigQuanTitleText = (TextView) bindings[7];
        this.bigQuanTitleText.setTag(null);
        this.bigQuanTimeText = (TextView) bindings[8];
        this.bigQuanTimeText.setTag(null);
        this.headerLayout.setTag(null);
        this.versionText.setTag(null);
        this.cacheText.setTag(null);
        this.actionText.setTag(null);
        this.dividerView.setTag(null);
        this.dividerViewTwo.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 falls inside both the 13 and the 14 masks, so a full invalidation refreshes
            // both the equity views and the big-quan views.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setProfile((SendDiscountToCustomerViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setProfile(SendDiscountToCustomerViewModel profile) {
        // The model is stored before the flag is set, so the rebind that requestRebind schedules
        // reads the new model. Bit 4 is in both masks, so every view is refreshed.
        this.profile = profile;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the equity LiveData and local field 1 is the big-quan LiveData,
        // matching the ids passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0:
                return this.onEquityChanged((MutableLiveData) object, fieldId);
            case 1:
                return this.onBigQuanChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onEquityChanged(MutableLiveData<StoreEquityInfo> equity, int fieldId) {
        // Only a whole-object change counts; any other field id marks nothing and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Follows the same rule as onEquityChanged, but sets bit 2 so that only the big-quan views are
     * refreshed.
     */
    private boolean onBigQuanChanged(MutableLiveData<BigQuanAutoInfo> bigQuan, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being set marks the binding dirty again and gets its own rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String equityQme = null;
        int equityVisibility = 0;
        int bigQuanVisibility = 0;
        MutableLiveData<BigQuanAutoInfo> bigQuanAuto = null;
        String equityLimit = null;
        boolean bigQuanOpen = false;
        MutableLiveData<StoreEquityInfo> equity = null;
        String bigQuanTitle = null;
        String bigQuanTime = null;
        String equityTitle = null;
        String equityAble = null;
        String bigQuanLimit = null;
        String bigQSQme = null;
        // The model is read once. When a block below runs with a null model, LiveData or value,
        // its strings stay null and its boolean stays false, so the texts are cleared, the switch
        // is unchecked and the views in that block turn GONE.
        SendDiscountToCustomerViewModel profile = this.profile;
        String ableOpenBigQuan = null;
        boolean equityBool = false;
        // The masks select the work: 13 covers bits 1, 4 and 8 for equity, and 14 covers bits 2, 4
        // and 8 for big-quan. For example, after only the big-quan LiveData fires, dirtyFlags is
        // 2; 2 & 13 is 0 and 2 & 14 is 2, so only the big-quan block runs.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                if (profile != null) {
                    equity = profile.getStoreEquity();
                }

                // Registering on every equity rebind keeps the observer on whatever LiveData the
                // current model returns, so replacing the model moves the listener as well.
                this.updateLiveDataRegistration(0, equity);
                StoreEquityInfo storeEquity = null;
                if (equity != null) {
                    storeEquity = equity.getValue();
                }

                if (storeEquity != null) {
                    equityQme = storeEquity.getQme();
                    equityBool = storeEquity.showCoupon();
                    equityAble = storeEquity.getAbleText();
                    equityLimit = storeEquity.getLimitText();
                    equityTitle = storeEquity.getTitle();
                }

                if ((dirtyFlags & 13L) != 0L) {
                    if (equityBool) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }

                // The values 0 and 8 are View.VISIBLE and View.GONE, so the equity views show only
                // when showCoupon returns true.
                equityVisibility = equityBool ? 0 : 8;
            }

            if ((dirtyFlags & 14L) != 0L) {
                if (profile != null) {
                    bigQuanAuto = profile.getBigQuanAuto();
                }

                // Registered under local field 1, so changes to this LiveData reach
                // onBigQuanChanged.
                this.updateLiveDataRegistration(1, bigQuanAuto);
                BigQuanAutoInfo bigQuanInfo = null;
                if (bigQuanAuto != null) {
                    bigQuanInfo = bigQuanAuto.getValue();
                }

                if (bigQuanInfo != null) {
                    bigQuanLimit = bigQuanInfo.getLimitText();
                    bigQuanTitle = bigQuanInfo.getTitle();
                    bigQuanOpen = bigQuanInfo.openAndCoupon();
                    bigQuanTime = bigQuanInfo.getTimeText();
                    bigQSQme = bigQuanInfo.getQme();
                }

                if ((dirtyFlags & 14L) != 0L) {
                    if (bigQuanOpen) {
                        dirtyFlags |= 128L;
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 64L;
                        dirtyFlags |= 256L;
                    }
                }

                // The literal label appears only when openAndCoupon is true. Otherwise the view
                // gets an empty string and the big-quan views turn GONE.
                ableOpenBigQuan = bigQuanOpen ? "已开启" : "";
                bigQuanVisibility = bigQuanOpen ? 0 : 8;
            }
        }

        // Applies the equity values. The switch's checked state follows showCoupon, and phoneText,
        // headerLayout, actionText and dividerView all share one visibility.
        if ((dirtyFlags & 13L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.switchButton, equityBool);
            this.phoneText.setVisibility(equityVisibility);
            TextViewBindingAdapter.setText(this.levelText, equityQme);
            TextViewBindingAdapter.setText(this.equityLimitText, equityLimit);
            TextViewBindingAdapter.setText(this.equityTitleText, equityTitle);
            TextViewBindingAdapter.setText(this.equityAbleText, equityAble);
            this.headerLayout.setVisibility(equityVisibility);
            this.actionText.setVisibility(equityVisibility);
            this.dividerView.setVisibility(equityVisibility);
        }

        // Applies the big-quan values in the same way; couponLayout, cacheText and dividerViewTwo
        // share one visibility.
        if ((dirtyFlags & 14L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, ableOpenBigQuan);
            this.couponLayout.setVisibility(bigQuanVisibility);
            TextViewBindingAdapter.setText(this.bigQuanLimitText, bigQuanLimit);
            TextViewBindingAdapter.setText(this.bigQuanTitleText, bigQuanTitle);
            TextViewBindingAdapter.setText(this.bigQuanTimeText, bigQuanTime);
            TextViewBindingAdapter.setText(this.versionText, bigQSQme);
            this.cacheText.setVisibility(bigQuanVisibility);
            this.dividerViewTwo.setVisibility(bigQuanVisibility);
        }

    }
}
