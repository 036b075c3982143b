/*
 * Holds the one id'd view of the zhidao notification layout, its RecyclerView, which the subclass
 * finds in the view tree and passes in once through the constructor.
 */
package com.rensarix.zhidaoUi.databinding;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensarix.zhidaoUi.R;

/**
 * Views of layout zhidao_activity_notification.
 */
public abstract class ZhiDaoActivityNotificationBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    /**
     * The single view argument comes from slot 1 of the mapped array.
     */
    protected ZhiDaoActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
