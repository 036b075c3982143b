package com.quaravel.lanzhi.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_store_member_charged_detail, in the order the binding passes them.
 */
public abstract class RecyclerRefreshThirdBaseBinding extends ViewDataBinding {
    protected RecyclerRefreshThirdBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
