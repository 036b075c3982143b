/*
 * Holds final references to a SwitchButton, an EditText, a LinearLayout and a TextView from one
 * layout. They are set once through the protected constructor, which a subclass calls after
 * locating the views. The binding component, root and local field count go straight to
 * ViewDataBinding.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class BasePhoneBinding extends ViewDataBinding {
    public final SwitchButton allowCallSwitch;
    public final EditText phoneEdit;
    public final LinearLayout phoneLayout;
    public final TextView confirmText;
    protected BasePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwitchButton allowCallSwitch,  EditText phoneEdit,  LinearLayout phoneLayout,  TextView confirmText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allowCallSwitch = allowCallSwitch;
        this.phoneEdit = phoneEdit;
        this.phoneLayout = phoneLayout;
        this.confirmText = confirmText;
    }
}
