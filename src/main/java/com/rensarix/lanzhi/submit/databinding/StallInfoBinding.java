/*
 * Binds a layout with no variables on top of ChooseMerchantTypeBinding. The constructor maps the
 * view tree into a seven-slot array, passes six id-matched views to that base class and keeps the
 * root RelativeLayout. Rebinds only clear the dirty flags.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi.submit.R;

public class StallInfoBinding extends ChooseMerchantTypeBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Views with these ids fill slots 1 to 6; the root in slot 0 is found through its binding tag.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.titleText, 1);
        viewIdIndex.put(R.id.stallLayout, 2);
        viewIdIndex.put(R.id.stallErrorTip, 3);
        viewIdIndex.put(R.id.shopLayout, 4);
        viewIdIndex.put(R.id.enterpriseLayout, 5);
        viewIdIndex.put(R.id.stallErrorTip3, 6);
    }

    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public StallInfoBinding(DataBindingComponent businessComponent, View rootView) {
        this(businessComponent, rootView, mapBindings(businessComponent, rootView, 7, includedLayouts, viewIdIndex));
    }

    private StallInfoBinding(DataBindingComponent businessComponent, View rootView, Object[] bindingValues) {
        // The six views are passed as slots 5, 4, 3, 6, 2, 1. That is the alphabetical order of
        // their ids: enterpriseLayout, shopLayout, stallErrorTip, stallErrorTip3, stallLayout,
        // titleText.
        super(businessComponent, rootView, 0,
                (LinearLayout) bindingValues[5],
                (LinearLayout) bindingValues[4],
                (TextView) bindingValues[3],
                (TextView) bindingValues[6],
                (LinearLayout) bindingValues[2],
                (TextView) bindingValues[1]
        );
        this.rootLayout = (RelativeLayout) bindingValues[0];
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        // Queues a first bind; with nothing bound, it only clears dirtyFlags.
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
        // Only the flags are handled, so after this pass hasPendingBindings is false until
        // invalidateAll runs again.
        long localDirtyFlags = 0;
        synchronized(this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as handled, and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
