/*
 * Holds nine views of a store-edit screen and one bindable StoreEditViewModel. A subclass fills
 * the views through the constructor and implements setViewModel, and getViewModel hands back what
 * that subclass stored.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.quaravel.lanzhi.mvp.viewmodel.StoreEditViewModel;

/**
 * Views of activity_store_edit, in the order the binding passes them.
 */
public abstract class ActivityStoreEditBinding extends ViewDataBinding {
    public final ImageView avatarImage;

    public final LinearLayout descLayout;

    public final LinearLayout engageLayout;

    public final ImageView envImage;

    public final LinearLayout introLayout;

    public final LinearLayout phoneLayout;

    public final ImageView posterImage;

    /**
     * Despite the name, this is typed SeekBar, a user-draggable subclass of ProgressBar.
     */
    public final SeekBar progressBar;

    public final ImageView signboardImage;

    /**
     * Assigned by subclass code and null until then.
     */
    @Bindable
    protected StoreEditViewModel mViewModel;

    protected ActivityStoreEditBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarImage, LinearLayout descLayout, LinearLayout engageLayout, ImageView envImage, LinearLayout introLayout, LinearLayout phoneLayout, ImageView posterImage, SeekBar progressBar, ImageView signboardImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.descLayout = descLayout;
        this.engageLayout = engageLayout;
        this.envImage = envImage;
        this.introLayout = introLayout;
        this.phoneLayout = phoneLayout;
        this.posterImage = posterImage;
        this.progressBar = progressBar;
        this.signboardImage = signboardImage;
    }

    public abstract void setViewModel(StoreEditViewModel viewModel);

    /**
     * Returns mViewModel as it stands, which is null before a subclass assigns it.
     */
    public StoreEditViewModel getViewModel() {
        return mViewModel;
    }
}
