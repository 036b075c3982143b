package com.quaravel.lanzhi.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_shanshan_timer_list, in the order the binding passes them.
 */
public abstract class TaskListBinding extends ViewDataBinding {
    protected TaskListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
