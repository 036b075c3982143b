/*
 * Binds the inflated poster add layout to ActivityPostersAddBinding. The public constructor has
 * mapBindings walk the view tree and fill a 13-slot array through the id table. The private
 * constructor then casts each slot to its widget type and hands it to the base. No variables or
 * expressions are declared, so the dirty flag only records that a rebind was asked for;
 * executeBindings clears it and updates no view.
 */
package com.rensarix.lanzhi_home.databinding;

import com.rensarix.lanzhi_home.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of activity_posters_add. It binds the image, dish and publish views; the title bar is looked up by id.
 */
public class AddFoodBindingImpl extends ActivityPostersAddBinding {
    /**
     * No layouts are included, so mapBindings resolves views only through sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the bindings array is kept for the root, so the twelve ids take slots 1 to 12
        // in turn.
        sViewsWithIds.put(R.id.edit_hint, 1);
        sViewsWithIds.put(R.id.add_image_button, 2);
        sViewsWithIds.put(R.id.change_image_button, 3);
        sViewsWithIds.put(R.id.poster_image, 4);
        sViewsWithIds.put(R.id.image_empty_layout, 5);
        sViewsWithIds.put(R.id.add_food_button, 6);
        sViewsWithIds.put(R.id.change_food_button, 7);
        sViewsWithIds.put(R.id.food_layout, 8);
        sViewsWithIds.put(R.id.food_image, 9);
        sViewsWithIds.put(R.id.food_name, 10);
        sViewsWithIds.put(R.id.food_empty_layout, 11);
        sViewsWithIds.put(R.id.publish_button, 12);
    }

    /**
     * This starts at -1L, with all bits set, so the binding counts as pending even before the
     * constructor's invalidateAll sets it to 1L.
     */
    private long dirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;

    public AddFoodBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the highest slot, 12, plus one. A smaller size would leave publish_button without
        // a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AddFoodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding registers no observable fields. Each index must hold the widget
        // type of its cast; for example, bindings[4] must be the poster_image ImageView, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.ImageView) bindings[9],
                (android.widget.TextView) bindings[10],
                (android.widget.LinearLayout) bindings[11],
                (android.widget.TextView) bindings[12]);
        // mapBindings places the root LinearLayout in slot 0 because it is the root, not because
        // of an entry in the id table.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so the binding can be found again from that view.
        setRootTag(root);
        // Runs last, after every field is set, so that the rebind it schedules sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1L is the only dirty bit this binding uses. Any nonzero value makes
            // hasPendingBindings return true.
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
        // Returns true for every variableId but keeps nothing, so setting any variable has no
        // effect on the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never reports a change that would trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the same lock as invalidateAll keeps hasPendingBindings
            // false until the next invalidation.
            dirtyFlags = 0;
        }
    }
}
