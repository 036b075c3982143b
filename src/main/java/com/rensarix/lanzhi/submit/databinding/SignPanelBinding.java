/*
 * Binds a sign panel layout that has no variables. The constructor maps the view tree into a
 * six-slot array, gives the five id-matched views to the base class and keeps the root. Later
 * rebinds only reset the dirty flags.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.business_common.view.SignView;
import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi.submit.R;

public class SignPanelBinding extends SignPanelBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Views with these ids occupy slots 1 to 5; the root in slot 0 is found by its binding tag.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.recyclerView, 1);
        viewIdIndex.put(R.id.signView, 2);
        viewIdIndex.put(R.id.signTip, 3);
        viewIdIndex.put(R.id.reSignBtn, 4);
        viewIdIndex.put(R.id.confirmBtn, 5);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public SignPanelBinding(DataBindingComponent businessComponent, View rootView) {
        this(businessComponent, rootView, mapBindings(businessComponent, rootView, 6, includedLayouts, viewIdIndex));
    }

    private SignPanelBinding(DataBindingComponent businessComponent, View rootView, Object[] bindingValues) {
        // Views are passed in base parameter order: slot 5 as confirmButton, 4 as reSignButton, 1
        // as recyclerView, 3 as signTip and 2 as signView.
        super(businessComponent, rootView, 0,
                (HyxCommonButton) bindingValues[5],
                (AppCompatButton) bindingValues[4],
                (RecyclerView) bindingValues[1],
                (TextView) bindingValues[3],
                (SignView) bindingValues[2]
        );
        this.rootLayout = (LinearLayout) bindingValues[0];
        // The root's binding tag was only needed for lookup, so it is cleared once the root is
        // captured.
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        // invalidateAll sets dirtyFlags to 1 and queues a pass that just clears it.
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
