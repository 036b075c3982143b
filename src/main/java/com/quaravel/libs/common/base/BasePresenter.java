/*
 * Holds the LifecycleOwner that Rx chains bind to through bindLifecycle, which wraps
 * CommonUtils.bindLifecycle for AutoDispose. setLifecycleOwner always replaces the owner, while
 * initLifecycleOwner sets it only when none is held yet. The two lifecycle hooks are empty for
 * subclasses to fill.
 */
package com.quaravel.libs.common.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.quaravel.libs.common.utils.CommonUtils;

public class BasePresenter implements LifecycleListener {

    protected LifecycleOwner lifecycleOwner;

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void initLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (this.lifecycleOwner == null) {
            this.lifecycleOwner = lifecycleOwner;
        }
    }

    public <T> com.uber.autodispose.AutoDisposeConverter<T> bindLifecycle() {
        return CommonUtils.bindLifecycle(lifecycleOwner);
    }

    public void onLifecycleEvent(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
    }

    public void onOwnerChanged(LifecycleOwner lifecycleOwner) {
    }
}
