/*
 * Abstract holder for the views of a message list screen: a RecyclerView and two TextViews. They
 * are set once through the constructor and exposed as public final fields, and the local field
 * count is passed straight to ViewDataBinding.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MessageListBaseBinding extends ViewDataBinding {

    public final RecyclerView messageList;

    public final TextView bottomMessageText;


    public final TextView topMessageText;


    protected MessageListBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView messageList, TextView bottomMessageText, TextView topMessageText) {
        super(bindingComponent, root, localFieldCount);
        this.messageList = messageList;
        this.bottomMessageText = bottomMessageText;
        this.topMessageText = topMessageText;
    }



}
