package com.quaravel.lanzhi.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Root of activity_store_member_card_charge_fail; the screen finds its views by id.
 */
public abstract class RetryErrorBinding extends ViewDataBinding {
    protected RetryErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
