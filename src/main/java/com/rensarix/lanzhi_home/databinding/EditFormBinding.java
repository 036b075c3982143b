/*
 * Binds the dish type create layout to EditFormBaseBinding, turning three id lookups into typed
 * fields on the base. Construction runs mapBindings over the root with a 4-slot array, casts slots
 * 1 to 3, keeps the root from slot 0 and marks the binding dirty. Later rebinds only clear that
 * mark, because no variables are declared.
 */
package com.rensarix.lanzhi_home.databinding;

import com.rensarix.lanzhi_home.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of activity_home_food_type_creat. It binds the name and note fields and the default switch.
 */
public class EditFormBinding extends EditFormBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_mc, 1);
        sViewsWithIds.put(R.id.edit_ms, 2);
        // check_must's slot 3 is cast to CheckedTextView below, so the layout element with that id
        // must be a CheckedTextView or a subclass of it.
        sViewsWithIds.put(R.id.check_must, 3);
    }

    /**
     * Starts with all bits set, so the binding is pending from construction on.
     */
    private long dirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;

    public EditFormBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the root slot plus the three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EditFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slot order and the base parameter order agree: editMc, editMs, then checkMust.
        // Inserting a new id means shifting both the table and these indices.
        super(bindingComponent, root, 0,
                (android.widget.EditText) bindings[1],
                (android.widget.EditText) bindings[2],
                (android.widget.CheckedTextView) bindings[3]);
        // Slot 0 is the root; it must be a LinearLayout, or this cast throws.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the one dirty bit under the lock pairs with the clear in executeBindings.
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
        // Returns true for every id; no variable is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state and binds nothing else.
            dirtyFlags = 0;
        }
    }
}
