/*
 * Binds the street home layout to a HomeStreetViewModel and two of its MutableLiveData sources.
 * setViewModel keeps the model and sets bit 2 of mDirtyFlags. executeBindings then fetches the
 * detail and storeInfo LiveData and registers them as local fields 0 and 1, so their value changes
 * reach onFieldChange. It writes text into bqText, lzjmcText, dpslText, storeName and storeBrief.
 * A change in one LiveData sets only its own bit, so the next pass recomputes only the views that
 * source feeds. Setters, change callbacks and executeBindings share mDirtyFlags, and each access
 * is synchronized on the binding.
 */
package com.rensarix.lanzhi_street.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_street.R;
import com.rensarix.lanzhi_street.VariableIds;

@SuppressWarnings("unchecked")
public class StreetHomeBinding extends StreetHomeBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
                // Id-mapped views start at slot 6; slots 1 to 5 hold the five views
                // executeBindings writes, which have no id entry here, and slot 0 is the root.
                sViewsWithIds.put(R.id.topBackground, 6);
                sViewsWithIds.put(R.id.topMask, 7);
                sViewsWithIds.put(R.id.titleLayout, 8);
                sViewsWithIds.put(R.id.titleText, 9);
                sViewsWithIds.put(R.id.whiteBack, 10);
                sViewsWithIds.put(R.id.blackBack, 11);
                sViewsWithIds.put(R.id.smartRefreshLayout, 12);
                sViewsWithIds.put(R.id.scrollView, 13);
                sViewsWithIds.put(R.id.main_layout, 14);
                sViewsWithIds.put(R.id.topLayout, 15);
                sViewsWithIds.put(R.id.tipDetail, 16);
                sViewsWithIds.put(R.id.tipText, 17);
                sViewsWithIds.put(R.id.imageLayout, 18);
                sViewsWithIds.put(R.id.imageRecyclerView, 19);
                sViewsWithIds.put(R.id.imageText, 20);
                sViewsWithIds.put(R.id.recommendLayout, 21);
                sViewsWithIds.put(R.id.recommendImage, 22);
                sViewsWithIds.put(R.id.topCheckLayout, 23);
                sViewsWithIds.put(R.id.popularLayout, 24);
                sViewsWithIds.put(R.id.popularText, 25);
                sViewsWithIds.put(R.id.marketLayout, 26);
                sViewsWithIds.put(R.id.marketText, 27);
                sViewsWithIds.put(R.id.topViewPager, 28);
                sViewsWithIds.put(R.id.myStoreLayout, 29);
                sViewsWithIds.put(R.id.storeIcon, 30);
                sViewsWithIds.put(R.id.myStoreTipText, 31);
                sViewsWithIds.put(R.id.toGetNew, 32);
                sViewsWithIds.put(R.id.shareLayout, 33);
                sViewsWithIds.put(R.id.webViewLayout, 34);
                sViewsWithIds.put(R.id.noneLayout, 35);
                sViewsWithIds.put(R.id.streetRecommendLayout, 36);
                sViewsWithIds.put(R.id.streetRecommendImage, 37);
                sViewsWithIds.put(R.id.streetRecyclerView, 38);
                sViewsWithIds.put(R.id.no_data, 39);
                sViewsWithIds.put(R.id.tv1, 40);
                sViewsWithIds.put(R.id.tv2, 41);
                sViewsWithIds.put(R.id.tv3, 42);
                sViewsWithIds.put(R.id.tv4, 43);
        }
    
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView storeName;
    private final android.widget.TextView storeBrief;

    public StreetHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 44 slots: root, five bound views, ids 6 to 43.
        this(bindingComponent, root, mapBindings(bindingComponent,root,44, sIncludes, sViewsWithIds));
    }

    private StreetHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed local fields, one for the detail LiveData and one for
        // storeInfo.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[11]
			, (android.widget.RelativeLayout) bindings[18]
			, (androidx.recyclerview.widget.RecyclerView) bindings[19]
			, (android.widget.TextView) bindings[20]
			, (android.widget.TextView) bindings[3]
			, (android.widget.LinearLayout) bindings[14]
			, (android.widget.LinearLayout) bindings[26]
			, (android.widget.TextView) bindings[27]
			, (android.widget.LinearLayout) bindings[29]
			, (android.widget.TextView) bindings[31]
			, (android.widget.TextView) bindings[1]
			, (android.widget.RelativeLayout) bindings[39]
			, (android.widget.LinearLayout) bindings[35]
			, (android.widget.TextView) bindings[2]
			, (android.widget.LinearLayout) bindings[24]
			, (android.widget.TextView) bindings[25]
			, (android.widget.ImageView) bindings[22]
			, (android.widget.LinearLayout) bindings[21]
			, (androidx.core.widget.NestedScrollView) bindings[13]
			, (android.widget.LinearLayout) bindings[33]
			, (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
			, (com.rensarix.lib_widget.view.RoundAngleImageView) bindings[30]
			, (android.widget.RelativeLayout) bindings[37]
			, (android.widget.LinearLayout) bindings[36]
			, (androidx.recyclerview.widget.RecyclerView) bindings[38]
			, (android.widget.TextView) bindings[16]
			, (android.widget.TextView) bindings[17]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
			, (android.widget.TextView) bindings[9]
			, (android.widget.TextView) bindings[32]
			, (android.widget.ImageView) bindings[6]
			, (android.widget.LinearLayout) bindings[23]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
			, (android.view.View) bindings[7]
			, (androidx.viewpager.widget.ViewPager) bindings[28]
			, (android.widget.TextView) bindings[40]
			, (android.widget.TextView) bindings[41]
			, (android.widget.TextView) bindings[42]
			, (android.widget.TextView) bindings[43]
			, (android.widget.RelativeLayout) bindings[34]
			, (android.widget.ImageView) bindings[10]
            );
        // The five bound views have their mapping tags cleared; storeName and storeBrief are kept
        // in private fields because the base class declares no fields for them.
        this.bqText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
                this.storeName = (android.widget.TextView) bindings[4];
        this.storeName.setTag(null);
                this.storeBrief = (android.widget.TextView) bindings[5];
        this.storeBrief.setTag(null);
                this.lzjmcText.setTag(null);
        this.dpslText.setTag(null);
                
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
	     synchronized(this) {
            // 8L is flag 3; it falls inside both masks 0xd and 0xe, so a full pass updates every
            // bound view.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left in mDirtyFlags is a change executeBindings has not yet consumed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only VariableIds.viewModel is accepted; other ids return false and change nothing.
        if (VariableIds.viewModel == variableId) {
            setViewModel((com.rensarix.lanzhi_street.viewmodel.HomeStreetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 for detail, 1 for
        // storeInfo.
        switch (localFieldId) {
            case 0 :
                return onDetailChanged((androidx.lifecycle.MutableLiveData<com.rensarix.lanzhi_street.data.bean.StreetDetailBean>) object, fieldId);
            case 1 :
                return onStoreInfoChanged((androidx.lifecycle.MutableLiveData<com.rensarix.lanzhi_street.data.bean.StreetStoreInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onDetailChanged(androidx.lifecycle.MutableLiveData<com.rensarix.lanzhi_street.data.bean.StreetDetailBean> Detail, int fieldId) {
        // A LiveData change arrives with the _all field id; only then is bit 0 set and true
        // returned, which tells the base class to schedule a rebind.
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStoreInfoChanged(androidx.lifecycle.MutableLiveData<com.rensarix.lanzhi_street.data.bean.StreetStoreInfo> StoreInfo, int fieldId) {
        // Same as onDetailChanged, for storeInfo and bit 1.
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(com.rensarix.lanzhi_street.viewmodel.HomeStreetViewModel ViewModel) {
        // A new model sets bit 2, which lies in both masks, so executeBindings fetches both
        // LiveData objects again and moves the registrations from the old model's LiveData to the
        // new one's.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(VariableIds.viewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means changes that arrive during this pass set
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so one pass works from a single model even if setViewModel runs meanwhile.
        com.rensarix.lanzhi_street.viewmodel.HomeStreetViewModel ViewModel = mViewModel;
        java.lang.String storeInfomyStoreDpmc = null;
        java.lang.String detailLzjmcText = null;
        java.lang.String detailLzjbqText = null;
        java.lang.String detailDpslJavaLangStringDpsl = null;
        java.lang.String storeInfobigQuanText = null;
        int bqTextAndroidViewVisibleViewGONEViewVISIBLE = 0;

        // 0xf covers bits 0 to 3; bits 4 and 5 are only set further down.
        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is detail, view model and invalidate all. Example: a detail change sets 0x1
                // only, so this block runs while the storeInfo block, masked by 0xe, is skipped
                // and storeName keeps its text.
                if ((dirtyFlags & 0xdL) != 0) {
                        // read viewModel.detail
                        androidx.lifecycle.MutableLiveData<com.rensarix.lanzhi_street.data.bean.StreetDetailBean> ViewModelDetail = ViewModel != null ? ViewModel.getDetailLiveData() : null;
                        // Passing null drops the earlier registration for slot 0; a new LiveData
                        // replaces the old one, so only the current detail is observed.
                        updateLiveDataRegistration(0, ViewModelDetail);
                        // read viewModel.detail.getValue()
                        com.rensarix.lanzhi_street.data.bean.StreetDetailBean DetailValue = ViewModelDetail != null ? ViewModelDetail.getValue() : null;
                        java.lang.String detailDpsl = null;
                    // With no detail value all three texts stay null and the tag counts as empty.
                    if(DetailValue != null) {
                                detailLzjmcText = DetailValue.getLzjmc();
                                detailLzjbqText = DetailValue.getLzjbq();
                                detailDpsl = DetailValue.getDpsl();
                    }
                        boolean detailLzjbqEmpty = android.text.TextUtils.isEmpty(detailLzjbqText);
                        // read viewModel.detail.getValue().dpsl + "家商家入驻"
                        detailDpslJavaLangStringDpsl = (detailDpsl) + ("家商家入驻");
                        if ((dirtyFlags & 0xdL) != 0) {
                            if(detailLzjbqEmpty) {
                                dirtyFlags |= 0x20L;
                            }
                            else {
                                dirtyFlags |= 0x10L;
                            }
                        }
                        // read TextUtils.isEmpty(viewModel.detail.getValue().lzjbq) ? View.GONE : View.VISIBLE
                        bqTextAndroidViewVisibleViewGONEViewVISIBLE = detailLzjbqEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                }
                // 0xe is storeInfo, view model and invalidate all; a storeInfo change alone sets
                // 0x2 and leaves the detail block above unrun.
                if ((dirtyFlags & 0xeL) != 0) {
                        // read viewModel.storeInfo
                        androidx.lifecycle.MutableLiveData<com.rensarix.lanzhi_street.data.bean.StreetStoreInfo> ViewModelStoreInfo = ViewModel != null ? ViewModel.getStoreInfoLiveData() : null;
                        // Same registration rule as slot 0.
                        updateLiveDataRegistration(1, ViewModelStoreInfo);
                        // read viewModel.storeInfo.getValue()
                        com.rensarix.lanzhi_street.data.bean.StreetStoreInfo StoreInfoValue = ViewModelStoreInfo != null ? ViewModelStoreInfo.getValue() : null;
                        // read viewModel.storeInfo.getValue().myStore
                        com.rensarix.lanzhi_street.data.bean.StreetStoreBean storeInfomyStore = StoreInfoValue != null ? StoreInfoValue.getMyStore() : null;
                    // A null storeInfo value or a null myStore leaves both texts null, which
                    // clears storeName and storeBrief.
                    if(storeInfomyStore != null) {
                                storeInfobigQuanText = storeInfomyStore.getBigQuanText();
                                storeInfomyStoreDpmc = storeInfomyStore.getDpmc();
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bqText, detailLzjbqText);
            // Visibility is set in the same pass as the text, so an empty tag never shows as an
            // empty bqText.
            this.bqText.setVisibility(bqTextAndroidViewVisibleViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lzjmcText, detailLzjmcText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dpslText, detailDpslJavaLangStringDpsl);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeName, storeInfomyStoreDpmc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeBrief, storeInfobigQuanText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.detail
        flag 1 (0x2L): viewModel.storeInfo
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): lzjbq not empty
        flag 5 (0x20L): lzjbq empty
    flag mapping end*/
}
