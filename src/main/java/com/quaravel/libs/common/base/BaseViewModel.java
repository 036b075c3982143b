/*
 * Empty ViewModel base that also declares itself a LifecycleObserver.
 */
package com.quaravel.libs.common.base;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel implements LifecycleObserver {

}
