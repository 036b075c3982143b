package com.quaravel.lanzhi.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_layout_zhidao_poster_other, in the order the binding passes them.
 */
public abstract class RefreshListBaseBinding extends ViewDataBinding {
    protected RefreshListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
