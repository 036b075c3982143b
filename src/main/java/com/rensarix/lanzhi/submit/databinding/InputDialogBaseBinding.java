/*
 * Keeps the cancel text, editor, save button and tip views of an input form dialog as public final
 * fields, set once by the subclass constructor; no variables are declared.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lib_widget.view.HyxFilterEditText;

/**
 * DataBinding base binding class for dialog input forms.
 */
public abstract class InputDialogBaseBinding extends ViewDataBinding {

    public final TextView cancelText;
    public final HyxFilterEditText editorField;
    public final HyxCommonButton saveButton;
    public final TextView tipText;

    /**
     * Argument order here is not slot order, so the subclass picks each view from the mapped array
     * by index.
     */
    protected InputDialogBaseBinding(Object bindingComponent, View root, int localFieldCount,
                             TextView cancelText, HyxFilterEditText editorField,
                             HyxCommonButton saveButton, TextView tipText) {
        super(bindingComponent, root, localFieldCount);
        this.cancelText = cancelText;
        this.editorField = editorField;
        this.saveButton = saveButton;
        this.tipText = tipText;
    }

}
