/*
 * Binds a five-slot layout with a LinearLayout root to BasePhoneBinding's switch, edit field, row
 * layout and confirm text. mapBindings fills the slots from the id table, the private constructor
 * casts them in base parameter order, clears the root tag, tags the root with this binding and
 * calls invalidateAll. There are no variables, so executeBindings only clears the dirty flag.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.R;
import com.kyleduo.switchbutton.SwitchButton;

public class PhoneBinding extends BasePhoneBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id names differ from the base fields they feed: allowCall (slot 1) becomes allowCallSwitch,
     * llPhone (2) phoneLayout, etc.Phone (3) phoneEdit and tvConfirm (4) confirmText.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.allowCall, 1);
        sViewsWithIds.put(R.id.llPhone, 2);
        sViewsWithIds.put(R.id.etPhone, 3);
        sViewsWithIds.put(R.id.tvConfirm, 4);
    }
    private final LinearLayout rootLayout;
    /**
     * -1 marks the binding as pending from creation.
     */
    private long mDirtyFlags = -1;

    public PhoneBinding(DataBindingComponent bindingComponent,  View root) {
        // Four ids plus the root at slot 0 give 5 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PhoneBinding(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        // Slot 3 comes before slot 2 because the base lists phoneEdit before phoneLayout; the
        // casts throw if a view in the layout has another type.
        super(bindingComponent, root, 0,
            (SwitchButton) bindings[1],
            (EditText) bindings[3],
            (LinearLayout) bindings[2],
            (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Frees the root's tag from the marker mapBindings relied on, before setRootTag stores
        // this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1 under the lock, then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings resets the flag to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags; no view properties are set.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
