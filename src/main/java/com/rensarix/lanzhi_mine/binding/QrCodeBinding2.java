/*
 * Binds the authorization-info layout to QrCodeBaseBinding's fields. A static table maps each view
 * id to a slot, mapBindings walks the inflated root once and fills an array by that table, and the
 * private constructor casts each slot into the base fields. The layout declares no binding
 * variables, so setVariable accepts none and executeBindings only clears the dirty flags. A single
 * flag bit is set on creation and by invalidateAll, and hasPendingBindings reports it until the
 * next executeBindings.
 */
package com.rensarix.lanzhi_mine.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_mine.R;

/**
 * 授权信息页 (activity_mine_auth_info)
 */
public class QrCodeBinding2 extends QrCodeBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root LinearLayout, so the ids take slots 1 to 10, and the count passed to
        // mapBindings (11) is the largest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.authList, 1);
        sViewsWithIds.put(R.id.authedLayout, 2);
        sViewsWithIds.put(R.id.modifyText, 3);
        sViewsWithIds.put(R.id.qrCodeBackground, 4);
        sViewsWithIds.put(R.id.qrCodeImage, 5);
        sViewsWithIds.put(R.id.qrCodeLayout, 6);
        sViewsWithIds.put(R.id.qrCodeShowImage, 7);
        sViewsWithIds.put(R.id.reCodeLayout, 8);
        sViewsWithIds.put(R.id.saveText, 9);
        sViewsWithIds.put(R.id.switchButton, 10);
    }

    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before invalidateAll
     * runs in the constructor.
     */
    private long mDirtyFlags = -1L;

    public QrCodeBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private QrCodeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (com.kyleduo.switchbutton.SwitchButton) bindings[10]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared here, and setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding uses; with no variables, it just marks
            // everything for a rebind.
            mDirtyFlags = 0x1L;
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
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and reset under the same lock that invalidateAll takes, so a flag set
            // during this call waits for the next rebind instead of being lost; no view is written
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
