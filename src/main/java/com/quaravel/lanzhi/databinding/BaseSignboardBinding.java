/*
 * Keeps final references to an ImageView, a LinearLayout, a TextView and a RecyclerView from one
 * layout. A subclass finds the views and passes them in the constructor's order, together with the
 * binding component, root view and local field count that ViewDataBinding needs.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSignboardBinding extends ViewDataBinding {
    public final ImageView doorImage;
    public final LinearLayout userDefinedLayout;
    public final TextView resetText;
    public final RecyclerView signboardList;
    protected BaseSignboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView doorImage,  LinearLayout userDefinedLayout,  TextView resetText,  RecyclerView signboardList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doorImage = doorImage;
        this.userDefinedLayout = userDefinedLayout;
        this.resetText = resetText;
        this.signboardList = signboardList;
    }
}
