/*
 * Binds an input dialog layout without variables. The constructor gathers the views into a
 * five-slot array, gives four to the base class and keeps the root LinearLayout. The rebind cycle
 * only resets the dirty flags.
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

public class InputDialogBinding extends InputDialogBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * The views with these ids take slots 1 to 4; the root in slot 0 is located through its
     * binding tag.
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

    public InputDialogBinding(DataBindingComponent businessComponent, View rootView) {
        this(businessComponent, rootView, mapBindings(businessComponent, rootView, 5, includedLayouts, viewIdIndex));
    }

    private InputDialogBinding(DataBindingComponent businessComponent, View rootView, Object[] bindingValues) {
        // Slot 1 is passed as cancelText, 3 as editorField, 2 as saveButton and 4 as tipText.
        super(businessComponent, rootView, 0,
                (TextView) bindingValues[1],
                (HyxFilterEditText) bindingValues[3],
                (HyxCommonButton) bindingValues[2],
                (TextView) bindingValues[4]
        );
        this.rootLayout = (LinearLayout) bindingValues[0];
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        // Schedules the first bind; there is nothing to bind, so it only clears dirtyFlags.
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
        // The flags are taken and zeroed under the lock. After that, hasPendingBindings returns
        // false until the next invalidateAll.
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
