/*
 * Abstract base for the acquirer change result layout. It holds six view references and a
 * @Bindable viewModel of type AcquirerViewModel. Subclasses must implement setViewModel to store
 * the model and request a rebind, and getViewModel reads the stored field back.
 */
package com.rensarix.lanzhi_mine.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * 收单机构变更结果页
 */
public abstract class MineHeaderBaseBinding extends ViewDataBinding {

    /**
     * Protected so the subclass setter can write it directly. It stays null until setViewModel is
     * called.
     */
    @Bindable
    protected com.rensarix.lanzhi_mine.viewmodel.AcquirerViewModel viewModel;

    public final android.widget.TextView actionButton;

    public final android.widget.ImageView avatarImage;

    public final android.widget.LinearLayout infoLayout;

    public final android.widget.TextView subTitleText;

    public final android.widget.LinearLayout tipLayout;

    public final android.widget.LinearLayout translateLayout;

    /**
     * Views are assigned in parameter order; the subclass supplies them from slots 1 to 6.
     */
    protected MineHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView actionButton, android.widget.ImageView avatarImage, android.widget.LinearLayout infoLayout, android.widget.TextView subTitleText, android.widget.LinearLayout tipLayout, android.widget.LinearLayout translateLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        this.subTitleText = subTitleText;
        this.tipLayout = tipLayout;
        this.translateLayout = translateLayout;
    }

    /**
     * Implementations are expected to flag the change and rebind, as the subclass does with bit
     * 0x1.
     */
    public abstract void setViewModel(com.rensarix.lanzhi_mine.viewmodel.AcquirerViewModel viewModel);

    public com.rensarix.lanzhi_mine.viewmodel.AcquirerViewModel getViewModel() {
        return viewModel;
    }
}
