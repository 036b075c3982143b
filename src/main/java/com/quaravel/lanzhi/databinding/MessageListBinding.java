/*
 * Concrete binding for the message list layout. It finds the list and its two text views by id,
 * hands them to MessageListBaseBinding and keeps the root layout. It binds no data, so a rebind
 * only clears the dirty flag.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lanzhi.R;

public class MessageListBinding extends MessageListBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // The slot numbers do not follow insertion order: rc gets slot 2, tv_msg_top slot 1 and
        // tv_msg_bot slot 3. Slot 0 is kept for the root, so there are 4 slots in all.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rc, 2);
        viewIdMap.put(R.id.tv_msg_top, 1);
        viewIdMap.put(R.id.tv_msg_bot, 3);
    }

    public MessageListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private MessageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 1 become messageList, bottomMessageText and topMessageText. So rc is the
        // list and tv_msg_top is the top text.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
