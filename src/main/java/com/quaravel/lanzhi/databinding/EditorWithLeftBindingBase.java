/*
 * Carries four views of one layout as public final fields, set once by a subclass.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_store_introduce_edit, in the order the binding passes them.
 */
public abstract class EditorWithLeftBindingBase extends ViewDataBinding {
    public final TextView cancelText;

    public final EditText editorField;

    public final TextView leftText;

    public final TextView saveText;

    /**
     * Three of the four are TextViews and the EditText is one too, so argument order is the only
     * guard against swapped fields.
     */
    protected EditorWithLeftBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelText, EditText editorField, TextView leftText, TextView saveText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.editorField = editorField;
        this.leftText = leftText;
        this.saveText = saveText;
    }
}
