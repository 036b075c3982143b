/*
 * Binds a title bar layout without variables. The constructor maps the view tree into a nine-slot
 * array, hands the eight id-matched views to TitleBarBindingBase and keeps the root
 * ConstraintLayout. Rebinds only clear the dirty flags.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.rensarix.business_common.view.SubmitProgressView;
import com.rensarix.lanzhi.submit.R;

/**
 * DataBinding binding implementation for title bar layouts.
 */
public class SubmitTitleBarBinding extends TitleBarBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Views with these ids fill slots 1 to 8; slot 0, the root, is found by its binding tag.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.line, 1);
        viewIdIndex.put(R.id.app_bar_layout, 2);
        viewIdIndex.put(R.id.toolbar, 3);
        viewIdIndex.put(R.id.img_back, 4);
        viewIdIndex.put(R.id.toolbar_title, 5);
        viewIdIndex.put(R.id.btn_right, 6);
        viewIdIndex.put(R.id.navi_line, 7);
        viewIdIndex.put(R.id.progressView, 8);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public SubmitTitleBarBinding(DataBindingComponent businessComponent, View rootView) {
        this(businessComponent, rootView, mapBindings(businessComponent, rootView, 9, includedLayouts, viewIdIndex));
    }

    private SubmitTitleBarBinding(DataBindingComponent businessComponent, View rootView, Object[] bindingValues) {
        // Arguments follow the alphabetical order of the ids (app_bar_layout, btn_right, img_back,
        // line, navi_line, progressView, toolbar, toolbar_title), giving slots 2, 6, 4, 1, 7, 8,
        // 3, 5. line and navi_line are cast only to View, so the layout may use any view type for
        // them.
        super(businessComponent, rootView, 0,
                (AppBarLayout) bindingValues[2],
                (TextView) bindingValues[6],
                (ImageView) bindingValues[4],
                (View) bindingValues[1],
                (View) bindingValues[7],
                (SubmitProgressView) bindingValues[8],
                (Toolbar) bindingValues[3],
                (TextView) bindingValues[5]
        );
        this.rootLayout = (ConstraintLayout) bindingValues[0];
        // The binding tag only served the lookup, so it is cleared once the root is captured.
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Starting from -1, the flags drop to the single bit 1, which executeBindings then
            // clears.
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
        // Every id counts as handled, and no value is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
