/*
 * Holds typed references to six id'd views of the zhidao message fragment layout and offers an
 * inflate helper. inflate hands the layout id and the default binding component to the library.
 * The library inflates the view and asks the mapper for the matching binding, here
 * FragmentZhidaoMessageBindingImpl, and the caller gets it typed as this base class.
 */
package com.rensarix.zhidaoUi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensarix.zhidaoUi.R;

/**
 * Views of layout fragment_zhidao_message.
 */
public abstract class FragmentZhidaoMessageBinding extends ViewDataBinding {
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View groupBackground;
    public final RecyclerView groupList;
    public final TextView deleteView;
    public final ImageView fakeMessage;

    protected FragmentZhidaoMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SmartRefreshLayout refreshLayout,
            RecyclerView recyclerView,
            View groupBackground,
            RecyclerView groupList,
            TextView deleteView,
            ImageView fakeMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.groupBackground = groupBackground;
        this.groupList = groupList;
        this.deleteView = deleteView;
        this.fakeMessage = fakeMessage;
    }

    /**
     * root may be null when attachToRoot is false. With attachToRoot true, the inflated view is
     * added to root, as with LayoutInflater.
     */
    public static FragmentZhidaoMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentZhidaoMessageBinding>inflateInternal(inflater, R.layout.fragment_zhidao_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
