/*
 * Binds a record-list layout. mapBindings fills five slots: slot 0 is the root LinearLayout kept
 * here, and slots 1–4 go to RecordListLayoutBinding. Those four are a SmartRefreshLayout, a
 * content LinearLayout, a RecyclerView and an empty-state text. Nothing is bound to data, so the
 * dirty flag only signals a pending rebind.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecordListBinding extends RecordListLayoutBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.smartRefreshLayout, 1);
        // The view with this id is cast to LinearLayout in the constructor, while
        // ContentFrameBinding casts a view with the same id to FrameLayout. Each cast depends on
        // the view type in its own layout.
        viewIdMap.put(R.id.flContent, 2);
        viewIdMap.put(R.id.recylerView, 3);
        viewIdMap.put(R.id.emptyText, 4);
    }

    private final LinearLayout rootLayout1;
    private long mDirtyFlags;

    public RecordListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four slots above; the highest index, 4, must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private RecordListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is emptyText, flContent, recylerView, smartRefreshLayout, so slots
        // are passed as 4, 2, 3, 1. A wrong slot index fails its cast when the binding is
        // constructed.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[3]
                , (SmartRefreshLayout) bindings[1]
        );
        // -1 is overwritten with 0x1 by invalidateAll below.
        this.mDirtyFlags = -1L;
        this.rootLayout1 = (LinearLayout) bindings[0];
        this.rootLayout1.setTag(null);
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
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored; true is returned for any id.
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
            // Zeroing under the lock ends the pending state; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
