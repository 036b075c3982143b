/*
 * Binds the customer contact chat layout without variables. mapBindings fills seven slots: the
 * root LinearLayout at 0, and at 1 to 6 the message list, send text, input box, refresh layout,
 * report text and contact text. The private constructor casts these six views and passes them to
 * the base class. The single dirty bit is set by invalidateAll and cleared by executeBindings
 * under the binding's lock.
 */
package com.rensarix.lanzhi_mine.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_mine.R;

/**
 * 联系小二页 (activity_call_xiaoer)
 */
public class ContactBinding extends ContactBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot order here fixes the cast order in the private constructor. For example, slot 4
        // must be the SmartRefreshLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.sendText, 2);
        sViewsWithIds.put(R.id.inputEdit, 3);
        sViewsWithIds.put(R.id.smartRefreshLayout, 4);
        sViewsWithIds.put(R.id.reportText, 5);
        sViewsWithIds.put(R.id.contactText, 6);
    }

    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ContactBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: six mapped views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is cast to EditText and slot 4 to the SmartRefreshLayout widget. A layout with
        // other widget types at these ids fails here.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag bit exists because nothing is bindable.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every variable id is refused.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears the pending bit so hasPendingBindings returns false after the rebind.
            mDirtyFlags = 0;
        }
    }
}
