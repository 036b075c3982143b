/*
 * Concrete mine-page binding that maps the inflated layout into view references and drives two
 * visibility bindings from the view model. Two LiveData sources are observed as local fields 0 and
 * 1: authStatus controls publicAuthLayout, and dpxxLiveData controls needUpdateLayout. Change
 * callbacks and setViewModel set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings then takes and clears those bits in one step and recomputes only the branches
 * whose bits are set. Bit 0x1 means authStatus changed, 0x2 means dpxx changed, 0x4 means a new
 * view model, and 0x8 means a full invalidation.
 */
package com.rensarix.lanzhi_mine.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lib_bean.bean.mine.AuthStatusInfo;
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;
import com.rensarix.lanzhi_mine.BindingVariables;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lib_widget.view.PushRemindLayout;
import com.rensarix.lib_widget.view.RoundImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MinePageBindingImpl extends MinePageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout ID to its slot in the bindings array. Slots 0 to 2 are kept for the root
     * and the two expression-bound layouts, so IDs start at 3, and the constructor's casts must
     * use these same indices up to 18.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.ivSetting, 4);
        sViewsWithIds.put(R.id.layout_push_remind, 5);
        sViewsWithIds.put(R.id.headLayout, 6);
        sViewsWithIds.put(R.id.iv_head, 7);
        sViewsWithIds.put(R.id.iv_modify, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.introduce_text, 10);
        sViewsWithIds.put(R.id.jsTextView, 11);
        sViewsWithIds.put(R.id.skmTextView, 12);
        sViewsWithIds.put(R.id.streetTextView, 13);
        sViewsWithIds.put(R.id.axqAuth, 14);
        sViewsWithIds.put(R.id.vp_auth, 15);
        sViewsWithIds.put(R.id.to_auth, 16);
        sViewsWithIds.put(R.id.publicAuth, 17);
        sViewsWithIds.put(R.id.recyclerView, 18);
    }

    private final RelativeLayout rootLayout;
    private final LinearLayout needUpdateLayout;
    private final LinearLayout publicAuthLayout;
    /**
     * Starts with every bit set, so the binding counts as pending from creation; the constructor's
     * invalidateAll then narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public MinePageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private MinePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observed-field slots used by updateLiveDataRegistration(0, ...)
        // and (1, ...). Each index cast here must match sViewsWithIds; for example, slot 14 is
        // R.id.axqAuth, passed as axqAuthText.
        super(bindingComponent, root, 2, (TextView) bindings[14], (RelativeLayout) bindings[6], (TextView) bindings[10]
                , (RoundImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[4], (TextView) bindings[11]
                , (PushRemindLayout) bindings[5], (TextView) bindings[17], (RecyclerView) bindings[18]
                , (SmartRefreshLayout) bindings[3], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[16]
                , (TextView) bindings[9], (LinearLayout) bindings[15]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // mapBindings located this view through its layout tag; clearing the tag afterwards leaves
        // the view's tag unset.
        this.rootLayout.setTag(null);
        this.needUpdateLayout = (LinearLayout) bindings[1];
        this.needUpdateLayout.setTag(null);
        this.publicAuthLayout = (LinearLayout) bindings[2];
        this.publicAuthLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings evaluates both visibility branches
        // even before a view model is set, which leaves both layouts GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id returns false, so the
        // caller knows it was not applied.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.rensarix.lanzhi_mine.viewmodel.MerchantStallMineViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.rensarix.lanzhi_mine.viewmodel.MerchantStallMineViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 lies in both masks, so a new view model rebinds both layouts and re-registers
            // both LiveData observers against the new model's sources.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the first argument of updateLiveDataRegistration: 0 is authStatus
        // and 1 is dpxxLiveData, and any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onAuthStatusChanged((androidx.lifecycle.MutableLiveData<com.quaravel.lib_bean.bean.mine.AuthStatusInfo>) object, fieldId);
            case 1:
                return onDpxxChanged((androidx.lifecycle.MutableLiveData<com.quaravel.lib_bean.bean.mine.NewDpxxInfo>) object, fieldId);
        }
        return false;
    }

    private boolean onAuthStatusChanged(androidx.lifecycle.MutableLiveData<com.quaravel.lib_bean.bean.mine.AuthStatusInfo> data, int fieldId) {
        // Only a whole-object change (BindingVariables._all) sets bit 0x1, and returning true lets
        // the base class schedule a rebind; onDpxxChanged follows the same rule with bit 0x2.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onDpxxChanged(androidx.lifecycle.MutableLiveData<com.quaravel.lib_bean.bean.mine.NewDpxxInfo> data, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a change that arrives during the
            // rest of this method sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.rensarix.lanzhi_mine.viewmodel.MerchantStallMineViewModel viewModel = this.viewModel;
        int viewModelAuthStatusDataShowPublicAuthViewVISIBLEViewGONE = 0;
        int viewModelDpxxLiveDataDataNeedAxqUpdateViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8, so this branch runs for an authStatus change, a new view model
            // or a full invalidation, but not for a dpxx-only change.
            if ((dirtyFlags & 0xdL) != 0) {
                MutableLiveData<AuthStatusInfo> viewModelAuthStatus = null;
                AuthStatusInfo viewModelAuthStatusData = null;
                boolean viewModelAuthStatusDataShowPublicAuth = false;

                if (viewModel != null) {
                    // read viewModel.authStatus
                    viewModelAuthStatus = viewModel.getAuthStatus();
                }
                // This is called even when the LiveData is null, so switching to a model without
                // this source drops the old observer.
                updateLiveDataRegistration(0, viewModelAuthStatus);

                if (viewModelAuthStatus != null) {
                    // read viewModel.authStatus.getValue()
                    viewModelAuthStatusData = viewModelAuthStatus.getValue();
                }

                // Any null along viewModel, authStatus or its value leaves the flag false, which
                // resolves to View.GONE below.
                if (viewModelAuthStatusData != null) {
                    // read viewModel.authStatus.getValue().showPublicAuth()
                    viewModelAuthStatusDataShowPublicAuth = viewModelAuthStatusData.showPublicAuth();
                }
                dirtyFlags |= viewModelAuthStatusDataShowPublicAuth ? 0x20L : 0x10L;

                // read viewModel.authStatus.getValue().showPublicAuth() ? View.VISIBLE : View.GONE
                viewModelAuthStatusDataShowPublicAuthViewVISIBLEViewGONE = viewModelAuthStatusDataShowPublicAuth ? View.VISIBLE : View.GONE;
            }
            // 0xe is 0x2|0x4|0x8. For example, if only dpxxLiveData posts, dirtyFlags is 0x2: 0x2
            // & 0xd is 0, so the auth branch is skipped, and 0x2 & 0xe is 2, so only
            // needUpdateLayout is rebound.
            if ((dirtyFlags & 0xeL) != 0) {
                MutableLiveData<NewDpxxInfo> viewModelDpxxLiveData = null;
                NewDpxxInfo viewModelDpxxLiveDataData = null;
                boolean viewModelDpxxLiveDataDataNeedAxqUpdate = false;

                if (viewModel != null) {
                    // read viewModel.dpxxLiveData
                    viewModelDpxxLiveData = viewModel.getDpxxLiveData();
                }
                updateLiveDataRegistration(1, viewModelDpxxLiveData);

                if (viewModelDpxxLiveData != null) {
                    // read viewModel.dpxxLiveData.getValue()
                    viewModelDpxxLiveDataData = viewModelDpxxLiveData.getValue();
                }

                if (viewModelDpxxLiveDataData != null) {
                    // read viewModel.dpxxLiveData.getValue().needAxqUpdate()
                    viewModelDpxxLiveDataDataNeedAxqUpdate = viewModelDpxxLiveDataData.needAxqUpdate();
                }
                dirtyFlags |= viewModelDpxxLiveDataDataNeedAxqUpdate ? 0x80L : 0x40L;

                // read viewModel.dpxxLiveData.getValue().needAxqUpdate() ? View.VISIBLE : View.GONE
                viewModelDpxxLiveDataDataNeedAxqUpdateViewVISIBLEViewGONE = viewModelDpxxLiveDataDataNeedAxqUpdate ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // The setters reuse the branch masks, so a view is touched only when its value was
            // recomputed in this pass; otherwise the local would still hold its default 0, which
            // equals View.VISIBLE.
            this.needUpdateLayout.setVisibility(viewModelDpxxLiveDataDataNeedAxqUpdateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.publicAuthLayout.setVisibility(viewModelAuthStatusDataShowPublicAuthViewVISIBLEViewGONE);
        }
    }

}
