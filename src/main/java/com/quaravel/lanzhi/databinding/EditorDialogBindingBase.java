/*
 * Carries four views of one layout as public final fields, set once by a subclass that passes them
 * in parameter order.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_store_engage_edit, in the order the binding passes them.
 */
public abstract class EditorDialogBindingBase extends ViewDataBinding {
    public final TextView cancelText;

    public final ImageView clearImageView;

    public final EditText editorField;

    public final TextView saveText;

    /**
     * cancelText and saveText are both TextViews, so swapping them in a call compiles;
     * editorField, as an EditText, would fit either slot too.
     */
    protected EditorDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelText, ImageView clearImageView, EditText editorField, TextView saveText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.clearImageView = clearImageView;
        this.editorField = editorField;
        this.saveText = saveText;
    }
}
