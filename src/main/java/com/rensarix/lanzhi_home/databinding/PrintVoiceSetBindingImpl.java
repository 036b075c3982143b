/*
 * Binds a layout with four views and one variable, the voice-setting bean. Views come from the id
 * map at construction, and the bean arrives through setVariable or setPrintVoiceSet. Each change
 * sets a bit in dirtyFlags and schedules a rebind, but executeBindings only clears the flags and
 * writes no bean value to the switches.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_home.R;
import com.rensarix.lanzhi_home.BindingVariables;

/**
 * Fills PrintVoiceSetBinding from activity_home_shanshan_cash_voicesetting.
 */
public class PrintVoiceSetBindingImpl extends PrintVoiceSetBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_switch, 1);
        sViewsWithIds.put(R.id.order_test, 2);
        sViewsWithIds.put(R.id.pay_switch, 3);
        sViewsWithIds.put(R.id.pay_test, 4);
    }

    /**
     * Bit 0x1 means the bean changed, and bit 0x2 means invalidateAll was called. For example,
     * setting the bean after construction gives 0x2 | 0x1 = 0x3 until executeBindings resets it to
     * 0.
     */
    private long dirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;

    public PrintVoiceSetBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PrintVoiceSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.kyleduo.switchbutton.SwitchButton) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (com.kyleduo.switchbutton.SwitchButton) bindings[3]
                , (android.widget.TextView) bindings[4]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2 outright, so a pending bean bit is dropped rather than kept. The rebind
            // still runs, because any nonzero value counts as pending.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BindingVariables.printVoiceSet is accepted; any other id returns false to tell the
        // caller nothing was applied. A value of another class fails the cast.
        if (BindingVariables.printVoiceSet == variableId) {
            setPrintVoiceSet((com.rensarix.lanzhi_home.bean.PrintVoiceSetBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPrintVoiceSet(com.rensarix.lanzhi_home.bean.PrintVoiceSetBean printVoiceSet) {
        this.printVoiceSet = printVoiceSet;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding hear of the new bean before the rebind is
        // scheduled.
        notifyPropertyChanged(BindingVariables.printVoiceSet);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
