/*
 * Resolves the image preview layout's four id-carrying views into a five-slot array and casts them
 * into ImagePreviewBaseBinding's fields. The RelativeLayout root sits in slot 0. Construction ends
 * with invalidateAll, which sets the dirty flag and schedules a rebind. executeBindings later
 * clears the flag, and nothing else is bound because no variables exist.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_home.R;

public class ImagePreviewBinding extends ImagePreviewBaseBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = (ViewDataBinding.IncludedLayouts)null;
        viewIdMap = new SparseIntArray();
        // imgBack goes to slot 1, previewImage to 2, delete to 3 and upload to 4. The
        // constructor's casts use the same numbers.
        viewIdMap.put(R.id.imgBack, 1);
        viewIdMap.put(R.id.previewImage, 2);
        viewIdMap.put(R.id.delete, 3);
        viewIdMap.put(R.id.upload, 4);
    }

    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public ImagePreviewBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at index 0 plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private ImagePreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
