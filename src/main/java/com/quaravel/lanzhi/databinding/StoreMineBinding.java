/*
 * Binds the store's own page to a LanzhiStoreViewModel. The constructor maps 39 slots, 0 to 3 from
 * view tags and the rest by id, and three text views take their text from the view model. Each of
 * three LiveData sources owns one observed local field and one dirty bit; the view model has a
 * fourth bit and a full rebind a fifth. setViewModel, the LiveData change handlers and
 * invalidateAll only set bits and request a rebind. executeBindings later takes and clears the
 * bits and uses them to choose which LiveData to re-read and which views to write.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.quaravel.lanzhi.BR;
import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.data.bean.QQPlanDetailBean;
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;
import com.rensarix.business_common.bean.StoreShanShanBean;

public class StoreMineBinding extends StoreMineBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Ids start at slot 4: slots 0 to 3 have no id entry and are filled from the views' tags,
        // which is why the constructor clears the tags of exactly those four views.
        viewIdMap.put(R.id.scrollView, 4);
        viewIdMap.put(R.id.displayBlockView, 5);
        viewIdMap.put(R.id.titleLayout, 6);
        viewIdMap.put(R.id.flTopLayout, 7);
        viewIdMap.put(R.id.ivSwingIcon, 8);
        viewIdMap.put(R.id.ivAnimBg, 9);
        viewIdMap.put(R.id.editGuideLayout, 10);
        viewIdMap.put(R.id.tvTitle, 11);
        viewIdMap.put(R.id.editGuideBtn, 12);
        viewIdMap.put(R.id.guideClose, 13);
        viewIdMap.put(R.id.rlIconReward, 14);
        viewIdMap.put(R.id.ivReward, 15);
        viewIdMap.put(R.id.lottieView, 16);
        viewIdMap.put(R.id.textReward, 17);
        viewIdMap.put(R.id.iconMyCustomer, 18);
        viewIdMap.put(R.id.textMyCustomer, 19);
        viewIdMap.put(R.id.iconMemberCz, 20);
        viewIdMap.put(R.id.textMemberCz, 21);
        viewIdMap.put(R.id.iconPackageCode, 22);
        viewIdMap.put(R.id.textPackageCode, 23);
        viewIdMap.put(R.id.tipPackage, 24);
        viewIdMap.put(R.id.iconBossQuan, 25);
        viewIdMap.put(R.id.textBossQuan, 26);
        viewIdMap.put(R.id.llShanShanCash, 27);
        viewIdMap.put(R.id.ivShanShanEnter, 28);
        viewIdMap.put(R.id.spaceShanShan, 29);
        viewIdMap.put(R.id.llAssistAgric, 30);
        viewIdMap.put(R.id.storeDrainageView, 31);
        viewIdMap.put(R.id.llMoreDrainageList, 32);
        viewIdMap.put(R.id.drainRecyclerView, 33);
        viewIdMap.put(R.id.titleBarLayout, 34);
        viewIdMap.put(R.id.visitorText, 35);
        viewIdMap.put(R.id.ivTopBg, 36);
        viewIdMap.put(R.id.storeIcon, 37);
        viewIdMap.put(R.id.ivPromotion, 38);
    }

    public StoreMineBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 slots covers indexes 0 to 38.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, includedLayouts, viewIdMap));
    }
    private StoreMineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching slots 0 to 2 of
        // updateLiveDataRegistration and onFieldChange. The casts follow the base constructor's
        // order, not slot order; for example, titleLayout comes from slot 6 and displayBlockView
        // from slot 5.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[6]
            , (com.rensarix.displayblock.view.DisplayBlockView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (android.widget.ImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.Space) bindings[29]
            , (com.quaravel.lanzhi.mvp.view.views.StoreMineDrainageView) bindings[31]
            , (com.rensarix.lib_widget.view.RoundAngleImageView) bindings[38]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[8]
            );
        // These four views were found by tag in slots 0 to 3; smartRefreshLayoutMain is the root.
        this.smartRefreshLayoutMain.setTag(null);
        this.storeName.setTag(null);
        this.textShanShanTitle.setTag(null);
        this.textShanShanEnter.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit 0x10, which every mask in executeBindings includes, so the
        // first pass reads all three LiveData values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, loses nothing: 0x10 alone makes every group in
                // executeBindings run.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false to report that the variable
        // does not belong to this layout.
        if (BR.viewModel == variableId) {
            // A value of another type throws ClassCastException here rather than returning false.
            setViewModel((com.quaravel.lanzhi.mvp.viewmodel.LanzhiStoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quaravel.lanzhi.mvp.viewmodel.LanzhiStoreViewModel viewModel) {
        // The field is written before the bit is set, so a rebind triggered by that bit reads the
        // new view model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in all three masks (0x19, 0x1a, 0x1c), so a new view model re-reads every
            // LiveData and moves each observer to the new instance.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's viewModel property; the rebind itself is requested
        // on the next line.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration; a
        // true result tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onShanShanChanged((MutableLiveData<StoreShanShanBean>) object, fieldId);
            case 1 :
                return onStoreInfoChanged((MutableLiveData<NewDpxxInfo>) object, fieldId);
            case 2 :
                return onPlanDetailChanged((MutableLiveData<QQPlanDetailBean>) object, fieldId);
        }
        return false;
    }
    private boolean onShanShanChanged(MutableLiveData<StoreShanShanBean> ShanShanInfo, int fieldId) {
        // Only BR._all, the whole-value change id, counts. Bit 0x1 appears only in the 0x19 mask,
        // so a shanShanInfo change rewrites textShanShanEnter alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStoreInfoChanged(MutableLiveData<NewDpxxInfo> StoreInfo, int fieldId) {
        // Same pattern for the dpInfo slot 1, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPlanDetailChanged(MutableLiveData<QQPlanDetailBean> planDetailBean, int fieldId) {
        // Slot 2 uses bit 0x4, which only the 0x1c mask tests, so a qqPlanDetail change rewrites
        // textShanShanTitle alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so bits set by another thread during
            // this pass stay for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShanShanInfoEnterText = null;
        java.lang.String viewModelStoreInfoMdmc = null;
        // Read once into a local so all three groups use the same view model even if setViewModel
        // runs meanwhile.
        com.quaravel.lanzhi.mvp.viewmodel.LanzhiStoreViewModel viewModel = mViewModel;
        java.lang.String viewModelPlanDetailJeOrJb = null;
        com.quaravel.lanzhi.mvp.data.bean.QQPlanDetailBean viewModelPlanDetailGetValue = null;
        androidx.lifecycle.MutableLiveData<com.quaravel.lib_bean.bean.mine.NewDpxxInfo> viewModelStoreInfo = null;
        androidx.lifecycle.MutableLiveData<com.quaravel.lanzhi.mvp.data.bean.QQPlanDetailBean> viewModelPlanDetail = null;
        com.quaravel.lib_bean.bean.mine.NewDpxxInfo viewModelStoreInfoGetValue = null;
        com.rensarix.business_common.bean.StoreShanShanBean viewModelShanShanInfoGetValue = null;
        androidx.lifecycle.MutableLiveData<com.rensarix.business_common.bean.StoreShanShanBean> viewModelShanShanInfo = null;

        // 0x1f is the union of all five flags; with none set, nothing below reads the view model.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = full rebind 0x10 + viewModel 0x8 + shanShanInfo 0x1. Example: after
            // setViewModel alone, 0x8 & 0x19 = 0x8, so this group runs.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.shanShanInfo
                    viewModelShanShanInfo = viewModel.getShanShanInfo();
                }
                // This runs even when the LiveData is null, which drops any observer left on slot
                // 0 from an earlier view model. The LiveData is only observed once a lifecycle
                // owner has been set on the binding.
                updateLiveDataRegistration(0, viewModelShanShanInfo);


                // Each link of the chain is null-checked, so a missing view model, LiveData or
                // value leaves the text null instead of throwing.
                if (viewModelShanShanInfo != null) {
                    // read viewModel.shanShanInfo.getValue()
                    viewModelShanShanInfoGetValue = viewModelShanShanInfo.getValue();
                }


                if (viewModelShanShanInfoGetValue != null) {
                    // read viewModel.shanShanInfo.getValue().enterText
                    viewModelShanShanInfoEnterText = viewModelShanShanInfoGetValue.enterText();
                }
            }
            // 0x1a = 0x10 + 0x8 + dpInfo 0x2.
            if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.dpInfo
                    viewModelStoreInfo = viewModel.getDpInfo();
                }
                updateLiveDataRegistration(1, viewModelStoreInfo);


                if (viewModelStoreInfo != null) {
                    // read viewModel.dpInfo.getValue()
                    viewModelStoreInfoGetValue = viewModelStoreInfo.getValue();
                }


                // mdmc is read directly as a field, not through a getter.
                if (viewModelStoreInfoGetValue != null) {
                    // read viewModel.dpInfo.getValue().mdmc
                    viewModelStoreInfoMdmc = viewModelStoreInfoGetValue.mdmc;
                }
            }
            // 0x1c = 0x10 + 0x8 + qqPlanDetail 0x4.
            if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.qqPlanDetail
                    viewModelPlanDetail = viewModel.getQqPlanDetail();
                }
                updateLiveDataRegistration(2, viewModelPlanDetail);


                if (viewModelPlanDetail != null) {
                    // read viewModel.qqPlanDetail.getValue()
                    viewModelPlanDetailGetValue = viewModelPlanDetail.getValue();
                }


                if (viewModelPlanDetailGetValue != null) {
                    // read viewModel.qqPlanDetail.getValue().getJeOrJb()
                    viewModelPlanDetailJeOrJb = viewModelPlanDetailGetValue.getJeOrJb();
                }
            }
        }
        // Writes use the same masks as the reads, so a view is set only when its value was
        // recomputed. For example, a dpInfo change (0x2) updates storeName alone.
        if ((dirtyFlags & 0x1aL) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged, and it
            // treats a null text on an already empty view as unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeName, viewModelStoreInfoMdmc);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // textShanShanTitle shows getJeOrJb from the plan detail value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textShanShanTitle, viewModelPlanDetailJeOrJb);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textShanShanEnter, viewModelShanShanInfoEnterText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.shanShanInfo
        flag 1 (0x2L): viewModel.dpInfo
        flag 2 (0x4L): viewModel.qqPlanDetail
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): full rebind
    flag mapping end*/
}
