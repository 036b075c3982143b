/*
 * Resolves the views of a ConstraintLayout-rooted toolbar layout and hands them to
 * ToolbarBaseBinding. These are an app bar, a toolbar, back and right images, a title, a right
 * button and layout, divider lines, two step rows and four step labels. It declares no variables
 * and observes no fields, so after construction a rebind pass only clears the dirty flag.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.rensarix.lanzhi.submit.R;

public class ToolbarBinding extends ToolbarBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Every slot from 1 to 15 is filled by id, giving 16 slots in total with the root at 0.
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.img_back, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.layout_right, 6);
        sViewsWithIds.put(R.id.btn_right, 7);
        sViewsWithIds.put(R.id.img_right, 8);
        sViewsWithIds.put(R.id.navi_line, 9);
        sViewsWithIds.put(R.id.vp_headline, 10);
        sViewsWithIds.put(R.id.vp_timeline, 11);
        sViewsWithIds.put(R.id.tv_step_one, 12);
        sViewsWithIds.put(R.id.tv_step_two, 13);
        sViewsWithIds.put(R.id.tv_step_three, 14);
        sViewsWithIds.put(R.id.tv_step_four, 15);
    }

    /**
     * 0x1, set by invalidateAll, is the only flag in use. Starting at -1 keeps a pass pending
     * until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are matched to the superclass parameters by position, not by slot number. Any
        // change to slot numbers or parameter order must keep both in step.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2], (TextView) bindings[7], (ImageView) bindings[4],
                (ImageView) bindings[8], (RelativeLayout) bindings[6], (View) bindings[1], (View) bindings[9],
                (Toolbar) bindings[3], (TextView) bindings[5], (TextView) bindings[15], (TextView) bindings[12],
                (TextView) bindings[14], (TextView) bindings[13], (LinearLayout) bindings[10],
                (LinearLayout) bindings[11]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's binding tag needs clearing, since no child view is found by tag.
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
        // Nothing is stored; any id is reported as accepted.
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
            // With nothing to bind, clearing the flags is the whole pass and makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }

}
