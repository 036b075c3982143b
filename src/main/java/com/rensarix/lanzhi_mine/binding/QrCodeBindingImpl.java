/*
 * Concrete QR-code binding that only maps views: the constructor pulls the root and three
 * ID-mapped views out of the inflated layout and hands the three to QrCodeBinding. No expressions
 * are bound, so the dirty flags are set and cleared but executeBindings writes nothing, and the
 * view model is kept only for getViewModel.
 */
package com.rensarix.lanzhi_mine.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_mine.BindingVariables;
import com.rensarix.lanzhi_mine.R;

/**
 * Description: 公众号二维码控件
 * Filename: QrCodeBindingImpl
 */
public class QrCodeBindingImpl extends QrCodeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root layout, so the IDs occupy slots 1 to 3 and mapBindings is asked for
        // 4.
        sViewsWithIds.put(R.id.codeLayout, 1);
        sViewsWithIds.put(R.id.qrCodeImg, 2);
        sViewsWithIds.put(R.id.saveBtn, 3);
    }

    private final LinearLayout codeLayoutParent;
    private long mDirtyFlags = -1L;

    public QrCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private QrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields means nothing is ever registered, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
        );
        this.codeLayoutParent = (LinearLayout) bindings[0];
        this.codeLayoutParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.rensarix.lanzhi_mine.viewmodel.WxPublicBindViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.rensarix.lanzhi_mine.viewmodel.WxPublicBindViewModel viewModel) {
        // Stores the reference without setting a dirty bit or requesting a rebind, since no
        // binding reads it.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, so hasPendingBindings turns false after the pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

}
