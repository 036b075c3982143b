/*
 * Declares the view holder for a layout with a LinearLayout, two TextViews, a RecyclerView and a
 * SmartRefreshLayout. All five references are final and set once by the constructor, and there is
 * no bindable variable.
 */
package com.rensarix.lanzhi_bonus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BonusUseBinding extends ViewDataBinding {
    public final LinearLayout getOrUse;
    public final TextView getText;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout smartRefreshLayout;
    public final TextView useText;

    /**
     * Each argument is stored in the field of the same name. getText and useText are both
     * TextView, so swapping them still compiles but crosses the fields.
     */
    protected BonusUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              LinearLayout getOrUse, TextView getText, RecyclerView recyclerView,
                              SmartRefreshLayout smartRefreshLayout, TextView useText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.getOrUse = getOrUse;
        this.getText = getText;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.useText = useText;
    }

}
