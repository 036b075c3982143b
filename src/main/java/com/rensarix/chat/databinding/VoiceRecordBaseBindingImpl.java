/*
 * Builds the voice record binding from an inflated view whose root is a FrameLayout. mapBindings
 * finds the eight child views by id, and the private constructor passes them up in slot order and
 * schedules a rebind. With no variables, executeBindings only clears the dirty flag.
 */
package com.rensarix.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.chat.R;

public class VoiceRecordBaseBindingImpl extends VoiceRecordBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 match the casts in the private constructor; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvRecordTime, 1);
        sViewsWithIds.put(R.id.normalVoiceTip, 2);
        sViewsWithIds.put(R.id.cancelVoiceTip, 3);
        sViewsWithIds.put(R.id.cancelVoiceImage, 4);
        sViewsWithIds.put(R.id.layoutVoice, 5);
        sViewsWithIds.put(R.id.tvReleaseCancel, 6);
        sViewsWithIds.put(R.id.tvReleaseSend, 7);
        sViewsWithIds.put(R.id.voiceImage, 8);
    }

    private final android.widget.FrameLayout mboundView0;

    public VoiceRecordBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the array size: the root plus eight views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private VoiceRecordBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.rensarix.chat.view.LineWaveVoiceView) bindings[2]
            , (com.rensarix.chat.view.LineWaveVoiceView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        // Unlike the other chat layouts, this root is a FrameLayout, so the cast fails on any
        // other root type.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, lowering mDirtyFlags from all bits set to 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Stays true until executeBindings clears the flags.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock; no view is written.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
