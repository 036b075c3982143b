/*
 * Holds three LinearLayouts of an advert-edit layout and one bindable LanzhiAdvertiseViewModel.
 * AdvertiseItemBinding supplies the views and implements setAdvertise, and getAdvertise reads back
 * what it stored.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.quaravel.lanzhi.mvp.viewmodel.LanzhiAdvertiseViewModel;

/**
 * Views of activity_layout_zhidao_advert_modify, in the order the binding passes them.
 */
public abstract class AdvertiseItemBaseBinding extends ViewDataBinding {
    public final LinearLayout descriptionView;

    public final LinearLayout titleView;

    public final LinearLayout undercarriageView;

    /**
     * Written by AdvertiseItemBinding.setAdvertise, which that class reaches through variable id
     * BR.viewModel rather than an advertise id.
     */
    @Bindable
    protected LanzhiAdvertiseViewModel mAdvertise;

    protected AdvertiseItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout descriptionView, LinearLayout titleView, LinearLayout undercarriageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionView = descriptionView;
        this.titleView = titleView;
        this.undercarriageView = undercarriageView;
    }

    public abstract void setAdvertise(LanzhiAdvertiseViewModel advertise);

    /**
     * Null until setAdvertise has run.
     */
    public LanzhiAdvertiseViewModel getAdvertise() {
        return mAdvertise;
    }
}
