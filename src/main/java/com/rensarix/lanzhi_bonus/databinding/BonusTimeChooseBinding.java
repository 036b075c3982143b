/*
 * Declares the view holder for a layout with a back image, a RecyclerView, a SmartRefreshLayout, a
 * Space and a text view. All five references are final and set once by the constructor, and there
 * is no bindable variable.
 */
package com.rensarix.lanzhi_bonus.databinding;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BonusTimeChooseBinding extends ViewDataBinding {
    public final AppCompatImageView ivBack;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout smartRefreshLayout;
    public final Space statusBar;
    public final AppCompatTextView tvTimeChoose;

    /**
     * All five parameter types differ, so a swapped pair of arguments fails to compile instead of
     * pointing a field at the wrong view.
     */
    protected BonusTimeChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatImageView ivBack, RecyclerView recyclerView,
                                     SmartRefreshLayout smartRefreshLayout, Space statusBar,
                                     AppCompatTextView tvTimeChoose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.statusBar = statusBar;
        this.tvTimeChoose = tvTimeChoose;
    }

}
