/*
 * Base binding for a search screen that holds eight views as public final fields. These are an
 * AppCompatEditText, an image view, two LinearLayouts, a SmartRefreshLayout, and cancel, confirm
 * and tip text views. The protected constructor first sets up ViewDataBinding with the component,
 * root and observed-field count. It then stores exactly the views a subclass passes.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class SearchBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText searchEdit;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final AppCompatImageView searchIcon;
    @NonNull
    public final LinearLayout searchContentLayout;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final AppCompatTextView searchCancelText;
    @NonNull
    public final AppCompatTextView searchConfirmText;
    @NonNull
    public final AppCompatTextView searchTipText;


    /**
     * Arguments are bound by position, and several share a type (two LinearLayouts, three
     * AppCompatTextViews). Swapped arguments therefore still compile but put the wrong view in a
     * field.
     */
    protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatEditText searchEdit
        , android.widget.LinearLayout searchLayout
        , androidx.appcompat.widget.AppCompatImageView searchIcon
        , android.widget.LinearLayout searchContentLayout
        , com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout
        , androidx.appcompat.widget.AppCompatTextView searchCancelText
        , androidx.appcompat.widget.AppCompatTextView searchConfirmText
        , androidx.appcompat.widget.AppCompatTextView searchTipText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEdit = searchEdit;
        this.searchLayout = searchLayout;
        this.searchIcon = searchIcon;
        this.searchContentLayout = searchContentLayout;
        this.smartRefreshLayout = smartRefreshLayout;
        this.searchCancelText = searchCancelText;
        this.searchConfirmText = searchConfirmText;
        this.searchTipText = searchTipText;
    }

}
