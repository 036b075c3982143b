/*
 * Publishes the views of a name-list screen as final fields filled by a subclass constructor: a
 * delete TextView, a RecyclerView and the labels addText, editText and nameText. No variables are
 * bound.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NameListBinding extends ViewDataBinding {

    public final TextView deleteButton;

    public final RecyclerView recyclerView;

    public final TextView addText;

    public final TextView editText;

    public final TextView nameText;

    protected NameListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView deleteButton, RecyclerView recyclerView, TextView addText, TextView editText
        , TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.recyclerView = recyclerView;
        this.addText = addText;
        this.editText = editText;
        this.nameText = nameText;
    }

}
