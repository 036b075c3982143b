package com.quaravel.lanzhi.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_shanshan_guide, in the order the binding passes them.
 */
public abstract class WantOneBinding extends ViewDataBinding {
    protected WantOneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
