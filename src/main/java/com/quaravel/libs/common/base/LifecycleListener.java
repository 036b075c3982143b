package com.quaravel.libs.common.base;

import androidx.lifecycle.LifecycleObserver;

/**
 * 功能描述：生命周期标记类
 */
public interface LifecycleListener extends LifecycleObserver {
}
