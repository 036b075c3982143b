/*
 * Exposes a RecyclerView and a CommonCodeSaveView as final public fields, assigned once from the
 * subclass's constructor arguments.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.rensarix.business_common.view.CommonCodeSaveView;

/**
 * Views of activity_store_device_order_code, in the order the binding passes them.
 */
public abstract class SaveRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final CommonCodeSaveView saveView;

    /**
     * Arguments are stored positionally with no null check.
     */
    protected SaveRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, CommonCodeSaveView saveView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.saveView = saveView;
    }
}
