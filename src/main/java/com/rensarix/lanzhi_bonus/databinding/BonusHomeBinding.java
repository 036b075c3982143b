/*
 * Data-binding implementation for the bonus home layout. It resolves 38 view slots, passes them to
 * BonusMainBinding, and keeps the displayBlock view's visibility in step with the view model's
 * display-block LiveData. mDirtyFlags records what changed: 0x1 for a new LiveData value, 0x2 for
 * a new view model, and 0x4 for a full invalidate. executeBindings takes and clears these flags
 * under a lock, re-registers the LiveData in observer slot 0, and hides the block while its value
 * is null. Until a view model is set, the first rebind leaves the block hidden.
 */
package com.rensarix.lanzhi_bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.rensarix.displayblock.bean.DisplayBlockBean;
import com.rensarix.displayblock.view.DisplayBlockView;
import com.rensarix.lanzhi_bonus.BindingIds;
import com.rensarix.lanzhi_bonus.R;
import com.rensarix.lanzhi_bonus.viewmodel.BonusViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BonusHomeBinding extends BonusMainBinding {

    /**
     * No included layouts, so mapBindings resolves only the views listed below.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Each layout id maps to its index in the bindings array. Indices 0 (the root) and 1
        // (displayBlock) are not listed here; those are the two views whose tags the constructor
        // clears.
        VIEW_IDS.put(R.id.smartRefreshLayout, 2);
        VIEW_IDS.put(R.id.titleLayout, 3);
        VIEW_IDS.put(R.id.switcherLayout, 4);
        VIEW_IDS.put(R.id.layout21, 5);
        VIEW_IDS.put(R.id.textSwitcher, 6);
        VIEW_IDS.put(R.id.zw_tv, 7);
        VIEW_IDS.put(R.id.layout1, 8);
        VIEW_IDS.put(R.id.iv1, 9);
        VIEW_IDS.put(R.id.tv1, 10);
        VIEW_IDS.put(R.id.layout, 11);
        VIEW_IDS.put(R.id.jlj_all_tv, 12);
        VIEW_IDS.put(R.id.rt_jlj, 13);
        VIEW_IDS.put(R.id.top1_tv1, 14);
        VIEW_IDS.put(R.id.top1_tv2, 15);
        VIEW_IDS.put(R.id.top1_tv3, 16);
        VIEW_IDS.put(R.id.iv2, 17);
        VIEW_IDS.put(R.id.tv3, 18);

        VIEW_IDS.put(R.id.layout2, 19);
        VIEW_IDS.put(R.id.zkh_all_tv, 20);
        VIEW_IDS.put(R.id.rt_hk, 21);
        VIEW_IDS.put(R.id.top2_tv1, 22);
        VIEW_IDS.put(R.id.top2_tv2, 23);
        VIEW_IDS.put(R.id.top2_tv3, 24);

        VIEW_IDS.put(R.id.msg_rc, 25);

        VIEW_IDS.put(R.id.dragLayout, 26);
        VIEW_IDS.put(R.id.xiaoerView, 27);

        VIEW_IDS.put(R.id.layout_mc, 28);
        VIEW_IDS.put(R.id.mc_top_tv1, 29);
        VIEW_IDS.put(R.id.mc_iv2, 30);
        VIEW_IDS.put(R.id.mc_tv3, 31);

        VIEW_IDS.put(R.id.mc_layout2, 32);
        VIEW_IDS.put(R.id.mc_zkh_all_tv, 33);
        VIEW_IDS.put(R.id.mc_top2_tv1, 34);
        VIEW_IDS.put(R.id.mc_top2_tv2, 35);
        VIEW_IDS.put(R.id.mc_top2_tv3, 36);

        VIEW_IDS.put(R.id.know, 37);
    }
    private final RelativeLayout mRootView;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this value with
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public BonusHomeBinding(DataBindingComponent bindingComponent, View root) {
        // 38 is the array size, one more than the highest index, 37. Adding a view means raising
        // this count and the map together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, INCLUDES, VIEW_IDS));
    }

    private BonusHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable field slots and matches the single LiveData registered
        // at slot 0. The argument order must match BonusMainBinding's constructor parameters
        // exactly, because each cast picks a view by its array index.
        super(bindingComponent, root, 1
                , (DisplayBlockView) bindings[1]
                , (com.rensarix.business_common.view.HyxDragLayout) bindings[26]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[37]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.TextView) bindings[30]
                , (android.widget.LinearLayout) bindings[32]
                , (TextView) bindings[34]
                , (TextView) bindings[35]
                , (TextView) bindings[36]
                , (TextView) bindings[29]
                , (TextView) bindings[31]
                , (TextView) bindings[33]
                , (RecyclerView) bindings[25]
                , (com.rensarix.commonui.view.NumberRunningTextView) bindings[21]
                , (com.rensarix.commonui.view.NumberRunningTextView) bindings[13]
                , (SmartRefreshLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[4]
                , (TextSwitcher) bindings[6]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (TextView) bindings[10]
                , (TextView) bindings[18]
                , (LottieAnimationView) bindings[27]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[7]
        );
        this.displayBlock.setTag(null);
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        // Ties the root view to this binding, then schedules the first bind. That first pass runs
        // with flag 0x4 even before any view model is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flag rather than ORing it. 0x4 alone is enough, because
                // executeBindings treats any of the low three bits the same.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the view model variable is accepted. Any other id returns false to tell the caller
        // it was not applied.
        if (BindingIds.viewModel == variableId) {
            setViewModel((BonusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(BonusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view-model bit before requesting a rebind, so the next executeBindings
            // re-reads the LiveData from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one executeBindings registers the display-block LiveData under. Any other
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onDataChanged((MutableLiveData<DisplayBlockBean>) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(MutableLiveData<DisplayBlockBean> radioGroup, int fieldId) {
        // Only a change reported as BindingIds.all marks the value dirty. Returning true tells the
        // framework to schedule a rebind.
        if (fieldId == BindingIds.all) {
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
        // Copying and clearing under the lock means flags set while binding runs are kept for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BonusViewModel viewModel = this.mViewModel;
        int errorVisibilty = 0;
        DisplayBlockBean dataRadioGroup = null;
        int variable = 0;
        MutableLiveData<DisplayBlockBean> viewModelData = null;

        // Mask 7 covers 0x1, 0x2 and 0x4, so a new value, a new view model or a full invalidate
        // all cause a re-read.
        if ((dirtyFlags & 7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.displayBlock
                    viewModelData = viewModel.getDisplayBlock();
                }
                // This runs even when the view model or its LiveData is null, so the observed slot
                // always follows the current model.
                updateLiveDataRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.displayBlock.value
                    dataRadioGroup = viewModelData.getValue();
                }


                // read viewModel.displayBlock.value == null
                variable = ((dataRadioGroup) == (null)) ? 1 : 0;
            if((dirtyFlags & 7L) != 0) {
                if(variable != 0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // hide the display block while it has no data
                errorVisibilty = ((variable) != (0)) ? (8) : (0);
        }
        if ((dirtyFlags & 7L) != 0) {
            // Visibility is written only in a pass where one of the three tracked flags was set.
            this.displayBlock.setVisibility(errorVisibilty);
        }
    }
}
