/*
 * Builds the chat message screen's binding from an inflated root. The public constructor asks
 * mapBindings to find the fourteen views by id. The private one hands them to
 * ActivityChatMessageBinding in slot order and marks a pending rebind. The layout binds no
 * variables, so a rebind only clears the dirty flag and writes nothing to any view.
 */
package com.rensarix.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.chat.R;

public class ActivityChatMessageBindingImpl extends ActivityChatMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the bindings array. Slots 1 to 14 must match the indexes cast
     * in the private constructor, and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.settingButton, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.messageList, 5);
        sViewsWithIds.put(R.id.chatDisabledLayout, 6);
        sViewsWithIds.put(R.id.inputLayout, 7);
        sViewsWithIds.put(R.id.voiceSwitchButton, 8);
        sViewsWithIds.put(R.id.chatEditMessage, 9);
        sViewsWithIds.put(R.id.recordButton, 10);
        sViewsWithIds.put(R.id.mediaButton, 11);
        sViewsWithIds.put(R.id.sendButton, 12);
        sViewsWithIds.put(R.id.voiceRecordView, 13);
        sViewsWithIds.put(R.id.backButton, 14);
    }

    private final android.widget.LinearLayout mboundView0;

    public ActivityChatMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the array size: the root in slot 0 plus fourteen views, which leaves a slot for
        // the highest index, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityChatMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (com.rensarix.chat.view.VoiceRecordView) bindings[13]
            , (android.view.View) bindings[14]
            );
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already used the root's layout tag, so it is cleared here, and
        // setRootTag then ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has already run by this point, because Java runs it after
        // super() returns. invalidateAll therefore lowers the flags from all bits set to 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables only bit 0 is used, and setting it marks a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports true for any id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock that invalidateAll uses, so a concurrent
        // invalidate is either seen here or left pending.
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
