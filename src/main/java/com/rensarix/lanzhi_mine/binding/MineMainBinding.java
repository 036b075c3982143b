/*
 * Binds the merchant stall "mine" fragment layout to a MerchantStallMineViewModel. mapBindings
 * walks the view tree into a 24-slot array. Slot 0 is the root FrameLayout, and slots 1 to 23 hold
 * the id-mapped headers, images, reminder layouts, lists, refresh container and bottom bar, which
 * go to the base class in slot order. setVariable accepts only the viewModel id and forwards it to
 * setViewModel. That setter stores the model, ORs bit 0x1 into mDirtyFlags, notifies listeners and
 * requests a rebind. invalidateAll sets bit 0x2, and executeBindings swaps all pending bits for
 * zero under the binding's lock.
 */
package com.rensarix.lanzhi_mine.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_mine.BindingVariables;
import com.rensarix.lanzhi_mine.R;

/**
 * 摊主我的页 (fragment_merchant_stall_mine)
 */
public class MineMainBinding extends MinePageLegacyBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's number is the slot its view lands in. Adding a view means picking the next
        // free number and extending both the count and the cast list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.bannerLayout, 2);
        sViewsWithIds.put(R.id.settingImage, 3);
        sViewsWithIds.put(R.id.idCardLayout, 4);
        sViewsWithIds.put(R.id.nameText, 5);
        sViewsWithIds.put(R.id.headImage, 6);
        sViewsWithIds.put(R.id.modifyImage, 7);
        sViewsWithIds.put(R.id.cameraImage, 8);
        sViewsWithIds.put(R.id.arrowImage, 9);
        sViewsWithIds.put(R.id.closeImage, 10);
        sViewsWithIds.put(R.id.phoneLayout, 11);
        sViewsWithIds.put(R.id.phonePushRemindLayout, 12);
        sViewsWithIds.put(R.id.listRecyclerView, 13);
        sViewsWithIds.put(R.id.emailPushRemindLayout, 14);
        sViewsWithIds.put(R.id.addressPushRemindLayout, 15);
        sViewsWithIds.put(R.id.refreshLayout, 16);
        sViewsWithIds.put(R.id.authLayout, 17);
        sViewsWithIds.put(R.id.qrImage, 18);
        sViewsWithIds.put(R.id.contentLayout, 19);
        sViewsWithIds.put(R.id.titleText, 20);
        sViewsWithIds.put(R.id.dataRecyclerView, 21);
        sViewsWithIds.put(R.id.footerText, 22);
        sViewsWithIds.put(R.id.bottomLayout, 23);
    }

    /**
     * Unlike the other bindings, the root is a FrameLayout, so the layout's top view must be one
     * or the cast fails.
     */
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MineMainBinding(DataBindingComponent bindingComponent, View root) {
        // 24 is the highest slot, 23, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private MineMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order. For example, slots 12, 14 and 15 must be PushRemindLayout,
        // slot 16 the SmartRefreshLayout and slot 19 a ConstraintLayout.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (com.rensarix.lib_widget.view.RoundImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.RelativeLayout) bindings[11]
                , (com.rensarix.lib_widget.view.PushRemindLayout) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (com.rensarix.lib_widget.view.PushRemindLayout) bindings[14]
                , (com.rensarix.lib_widget.view.PushRemindLayout) bindings[15]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.ImageView) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (androidx.recyclerview.widget.RecyclerView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.LinearLayout) bindings[23]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 requests a full rebind, leaving 0x1 to mark a viewModel change.
            mDirtyFlags = 0x2L;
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
        // Only the viewModel id is accepted, and the value must be a MerchantStallMineViewModel or
        // the cast throws. Other ids return false.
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
            // The OR keeps any pending full-rebind bit, so both can be pending as 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that the @Bindable viewModel was replaced.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no local fields are observed: the count passed to super is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // After this, hasPendingBindings is false until the next setter or invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
