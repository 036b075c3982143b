/*
 * Resolves the back image, scan text and skip text of a RelativeLayout-rooted scan layout by id
 * and hands them to ScanBaseBinding. It has no variables or observed fields, so its rebind passes
 * only reset the dirty flag.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.rensarix.lanzhi.submit.R;

public class ScanBinding extends ScanBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 are the views found by id; slot 0, the root, is taken separately.
        sViewsWithIds.put(R.id.backImg, 1);
        sViewsWithIds.put(R.id.scanText, 2);
        sViewsWithIds.put(R.id.skipText, 3);
    }

    /**
     * Only 0x1, set by invalidateAll, is used. Starting at -1 keeps a pass pending until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public ScanBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        rootLayout = (RelativeLayout) bindings[0];
        // The root's binding tag is no longer needed once mapBindings has placed it in slot 0.
        rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object value) {
        // Any id is reported as handled, though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 is the whole pass, and it ends the pending state reported by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }

}
