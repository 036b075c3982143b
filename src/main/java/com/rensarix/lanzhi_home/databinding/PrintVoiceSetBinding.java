/*
 * Abstract holder for two switch-and-text pairs plus one bindable bean. The views are fixed at
 * construction, while the bean is set through the abstract setter a subclass implements and is
 * read back with the getter.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the voice setting views: the order and payment voice switches with their test buttons.
 */
public abstract class PrintVoiceSetBinding extends ViewDataBinding {
    /**
     * Written only through the subclass setter; getPrintVoiceSet returns it as is, and it is null
     * until one is set.
     */
    @Bindable
    protected com.rensarix.lanzhi_home.bean.PrintVoiceSetBean printVoiceSet;

    public final com.kyleduo.switchbutton.SwitchButton orderSwitch;
    public final android.widget.TextView orderTest;
    public final com.kyleduo.switchbutton.SwitchButton paySwitch;
    public final android.widget.TextView payTest;
    protected PrintVoiceSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.kyleduo.switchbutton.SwitchButton orderSwitch
        , android.widget.TextView orderTest
        , com.kyleduo.switchbutton.SwitchButton paySwitch
        , android.widget.TextView payTest
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderSwitch = orderSwitch;
        this.orderTest = orderTest;
        this.paySwitch = paySwitch;
        this.payTest = payTest;
    }

    /**
     * PrintVoiceSetBindingImpl stores the bean in printVoiceSet, sets its dirty bit and schedules
     * a rebind.
     */
    public abstract void setPrintVoiceSet(com.rensarix.lanzhi_home.bean.PrintVoiceSetBean printVoiceSet);

    public com.rensarix.lanzhi_home.bean.PrintVoiceSetBean getPrintVoiceSet() {
        return printVoiceSet;
    }
}
