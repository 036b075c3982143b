/*
 * Exposes one SmartRefreshLayout, stored by the constructor as a final public field on top of
 * ViewDataBinding.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_store_member_charged_detail, in the order the binding passes them.
 */
public abstract class RecyclerRefreshThirdBaseBinding extends ViewDataBinding {
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * The field count goes straight to ViewDataBinding, which keeps one listener slot per
     * observable field.
     */
    protected RecyclerRefreshThirdBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SmartRefreshLayout smartRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.smartRefreshLayout = smartRefreshLayout;
    }
}
