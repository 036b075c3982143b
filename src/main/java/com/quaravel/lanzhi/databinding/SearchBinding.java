/*
 * Exposes a cancel text, a clear image, a search EditText and a title text as final public fields,
 * each assigned once in the constructor.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_store_desc_edit, in the order the binding passes them.
 */
public abstract class SearchBinding extends ViewDataBinding {
    public final TextView cancelText;

    public final ImageView clearImage;

    public final EditText searchEdit;

    public final TextView titleText;

    /**
     * Stores each argument positionally; a null view is kept as null.
     */
    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelText, ImageView clearImage, EditText searchEdit, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.clearImage = clearImage;
        this.searchEdit = searchEdit;
        this.titleText = titleText;
    }
}
