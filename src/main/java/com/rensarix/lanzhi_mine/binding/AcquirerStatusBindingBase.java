/*
 * Abstract base for the acquirer change guide layout. It holds the confirm view and the @Bindable
 * acquirerStatus field that subclasses write in setAcquirerStatus.
 */
package com.rensarix.lanzhi_mine.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * 收单机构变更引导页
 */
public abstract class AcquirerStatusBindingBase extends ViewDataBinding {

    @Bindable
    protected com.rensarix.business_common.bean.AcquirerStatusBean acquirerStatus;

    public final android.widget.TextView confirmButton;

    /**
     * The view is stored once and never reassigned, because the field is final.
     */
    protected AcquirerStatusBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
    }

    public abstract void setAcquirerStatus(com.rensarix.business_common.bean.AcquirerStatusBean acquirerStatus);

    /**
     * Returns the last value stored by a subclass setter, or null until one is set.
     */
    public com.rensarix.business_common.bean.AcquirerStatusBean getAcquirerStatus() {
        return acquirerStatus;
    }
}
