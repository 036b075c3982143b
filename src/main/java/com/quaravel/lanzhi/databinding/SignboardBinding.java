/*
 * Binds a five-slot layout with a LinearLayout root to BaseSignboardBinding's door image, custom
 * layout, reset text and signboard list. mapBindings fills the array using the id table; the
 * private constructor casts the slots in base parameter order, clears the root tag, tags the root
 * with this binding and calls invalidateAll. There are no variables, so executeBindings only
 * clears the flag.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lanzhi.R;

public class SignboardBinding extends BaseSignboardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot mapping links differently named ids to fields: ll_user_defined (1) becomes
        // userDefinedLayout, doorImg (2) doorImage and rv_default_signboard (4) signboardList.
        sViewsWithIds.put(R.id.ll_user_defined, 1);
        sViewsWithIds.put(R.id.doorImg, 2);
        sViewsWithIds.put(R.id.resetText, 3);
        sViewsWithIds.put(R.id.rv_default_signboard, 4);
    }
    private final LinearLayout rootLayout;
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public SignboardBinding(DataBindingComponent bindingComponent,  View root) {
        // Four ids in slots 1 to 4 plus the root at slot 0 give 5 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SignboardBinding(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        // Slot 2 comes first because the base's first parameter is the ImageView; a view of
        // another type in the layout makes the cast throw ClassCastException.
        super(bindingComponent, root, 0,
            (ImageView) bindings[2],
            (LinearLayout) bindings[1],
            (TextView) bindings[3],
            (RecyclerView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the mapBindings marker from the root so setRootTag can store this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Scheduled after every field is set, with the flag at 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flag under the lock, then requests the rebind outside it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so nothing here triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags; no view is changed.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
