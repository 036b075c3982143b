/*
 * Resolves the detail layout's six id-carrying views from the inflated root and hands them to
 * CheckDetailBaseBinding. The public constructor maps the views into a seven-slot array, with slot
 * 0 holding the root. The private constructor casts each slot to the type the base constructor
 * expects. No variables or observable fields exist, so invalidateAll raises the dirty flag and
 * executeBindings clears it, with nothing else bound.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.rensarix.lanzhi_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CheckDetailBinding2 extends CheckDetailBaseBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = (ViewDataBinding.IncludedLayouts)null;
        viewIdMap = new SparseIntArray();
        // Each id maps to its slot in the bindings array, and the slot numbers must match the
        // casts in the private constructor. For example, backImage goes to slot 6, which is cast
        // to ImageView and passed as backImage.
        viewIdMap.put(R.id.checkDetail, 1);
        viewIdMap.put(R.id.smartRefreshLayout, 2);
        viewIdMap.put(R.id.lottieView, 3);
        viewIdMap.put(R.id.textView8, 4);
        viewIdMap.put(R.id.recyclerView, 5);
        viewIdMap.put(R.id.backImage, 6);
    }

    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public CheckDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // Seven slots: one for the root plus one for each id in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private CheckDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[6],
                (TextView) bindings[1],
                (LottieAnimationView) bindings[3],
                (RecyclerView) bindings[5],
                (SmartRefreshLayout) bindings[2],
                (TextView) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the root was inflated with before setRootTag stores this binding on the
        // root view.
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
            // Clearing the flag under the lock means an invalidateAll that arrives after the copy
            // leaves the flag set for the next pass.
            this.dirtyFlags = 0;
        }
    }
}
