/*
 * Binds an image-preview layout under a RelativeLayout root. mapBindings fills four slots: slots
 * 1–3 (a back image, the preview image and an edit text) go to ImagePreviewLayoutBinding, and slot
 * 0 stays here. No data is bound, so the dirty flag only reports whether a rebind is pending, and
 * executeBindings merely clears it.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quaravel.lanzhi.R;

public class ImagePreviewBinding extends ImagePreviewLayoutBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.imgBack, 1);
        viewIdMap.put(R.id.previewImage, 2);
        viewIdMap.put(R.id.editLogo, 3);
    }

    private final RelativeLayout rootLayout1;
    private long mDirtyFlags;

    public ImagePreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private ImagePreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the superclass's alphabetical order, so editLogo (slot 3) is passed
        // first and imgBack (slot 1) second. imgBack and previewImage are both ImageView, so a
        // swap would compile but bind the wrong view.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
        );
        // -1 marks all bits dirty; invalidateAll below replaces it with 0x1 and schedules a
        // rebind.
        this.mDirtyFlags = -1L;
        this.rootLayout1 = (RelativeLayout) bindings[0];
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
        // Every id is accepted and ignored; nothing is stored.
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
            // Taking and zeroing the flags under the lock ends the pending state; nothing else
            // happens.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
