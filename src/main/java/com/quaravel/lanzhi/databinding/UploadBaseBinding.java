/*
 * Holds the four views found by id in fragment_store_env_list as public final fields: a list, its
 * refresh wrapper, a tip text and an upload image. The subclass constructor assigns them once,
 * from mapped slots 1 to 4 in the order of its parameters.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_store_env_list, in the order the binding passes them.
 */
public abstract class UploadBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final SmartRefreshLayout smartRefreshLayout;

    public final TextView tipText;

    public final ImageView uploadImage;

    protected UploadBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, TextView tipText, ImageView uploadImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tipText = tipText;
        this.uploadImage = uploadImage;
    }
}
