/*
 * Abstract Data Binding holder for a refreshable list layout. It keeps final references to an
 * image, a title text, a SmartRefreshLayout, a RecyclerView, and two CoverTextView views labelled
 * left and right. It declares no bindable variables.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lanzhi.mvp.widget.CoverTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;

    public final CoverTextView leftCoverText;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final CoverTextView rightCoverText;

    public final AppCompatTextView titleText;

    /**
     * The parameter order (image, list, refresh layout, title, left cover, right cover) differs
     * from the field order. Both CoverTextView arguments share a type, so swapping them compiles.
     */
    protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, AppCompatTextView titleText, CoverTextView leftCoverText, CoverTextView rightCoverText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.leftCoverText = leftCoverText;
        this.rightCoverText = rightCoverText;
    }
}
