/*
 * Binds a message-list layout with a LinearLayout root at slot 0. The ids below place a top text,
 * a RecyclerView and a bottom text in slots 1–3, which go to MsgListLayoutBinding. With no
 * variables or observers, the dirty flag only signals a pending rebind, and executeBindings
 * changes no view.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lanzhi.R;

public class MsgListBinding extends MsgListLayoutBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_msg_top, 1);
        viewIdMap.put(R.id.rc, 2);
        viewIdMap.put(R.id.tv_msg_bot, 3);
    }

    private final LinearLayout rootLayout4;
    private long mDirtyFlags;

    public MsgListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private MsgListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is rc, tvMsgBot, tvMsgTop, so slots are passed as 2, 3, 1. Swapping the
        // two TextView slots (3 and 1) gives no compile error but reverses top and bottom.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        // -1 is replaced with 0x1 by invalidateAll below, which also requests the first rebind.
        this.mDirtyFlags = -1L;
        this.rootLayout4 = (LinearLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // True from construction until the next executeBindings zeroes the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as handled, though nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the only effect of a rebind here.
            mDirtyFlags = 0;
        }
    }
}
