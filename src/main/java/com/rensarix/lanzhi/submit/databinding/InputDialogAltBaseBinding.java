/*
 * Keeps the cancel text, editor, save button and tip views of a dialog layout as public final
 * fields, assigned once by the subclass constructor; there are no bound variables.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lib_widget.view.HyxFilterEditText;

/**
 * DataBinding base binding class for alternate dialog input layouts.
 */
public abstract class InputDialogAltBaseBinding extends ViewDataBinding {

    public final TextView cancelText;
    public final HyxFilterEditText editorField;
    public final HyxCommonButton saveButton;
    public final TextView tipText;

    /**
     * Views arrive in this parameter order, which differs from the slot order the subclass maps
     * them from.
     */
    protected InputDialogAltBaseBinding(Object bindingComponent, View root, int localFieldCount,
                             TextView cancelText, HyxFilterEditText editorField,
                             HyxCommonButton saveButton, TextView tipText) {
        super(bindingComponent, root, localFieldCount);
        this.cancelText = cancelText;
        this.editorField = editorField;
        this.saveButton = saveButton;
        this.tipText = tipText;
    }

}
