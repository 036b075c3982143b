/*
 * Binds a dialog layout that has no variables. The constructor maps the view tree into a five-slot
 * array, passes four views to the base class and keeps the root. Each rebind only clears the dirty
 * flags.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lib_widget.view.HyxFilterEditText;

public class InputDialogAltBinding extends InputDialogAltBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Views with these ids fill slots 1 to 4; slot 0, the root, is found by its binding tag.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.cancelText, 1);
        viewIdIndex.put(R.id.saveBtn, 2);
        viewIdIndex.put(R.id.editor, 3);
        viewIdIndex.put(R.id.tipText, 4);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public InputDialogAltBinding(DataBindingComponent businessComponent, View rootView) {
        this(businessComponent, rootView, mapBindings(businessComponent, rootView, 5, includedLayouts, viewIdIndex));
    }

    private InputDialogAltBinding(DataBindingComponent businessComponent, View rootView, Object[] bindingValues) {
        // Slot 1 becomes cancelText, 3 editorField, 2 saveButton and 4 tipText.
        super(businessComponent, rootView, 0,
                (TextView) bindingValues[1],
                (HyxFilterEditText) bindingValues[3],
                (HyxCommonButton) bindingValues[2],
                (TextView) bindingValues[4]
        );
        this.rootLayout = (LinearLayout) bindingValues[0];
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        // Queues a first bind, which here only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, the pass just zeroes dirtyFlags, so hasPendingBindings
        // turns false.
        long localDirtyFlags = 0;
        synchronized(this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
