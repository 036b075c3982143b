/*
 * Abstract binding holder for a QR-code view: it keeps a WxPublicBindViewModel as the bindable
 * variable and final references to the code layout, the QR image and the save ImageView.
 * QrCodeBindingImpl supplies these views from the mapped layout through the protected constructor.
 */
package com.rensarix.lanzhi_mine.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_mine.viewmodel.WxPublicBindViewModel;

/**
 * Description: 公众号二维码控件
 * Filename: QrCodeBinding
 */

public abstract class QrCodeBinding extends ViewDataBinding {

    @Bindable
    protected WxPublicBindViewModel viewModel;

    public abstract void setViewModel(WxPublicBindViewModel viewModel);

    public WxPublicBindViewModel getViewModel() {
        return viewModel;
    }

    public final LinearLayout codeLayout;

    public final ImageView qrCodeImage;

    public final ImageView saveButton;

    /**
     * Views are stored exactly as given, in the order layout, QR image, save button.
     */
    protected QrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            LinearLayout codeLayout, ImageView qrCodeImage, ImageView saveButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeLayout = codeLayout;
        this.qrCodeImage = qrCodeImage;
        this.saveButton = saveButton;
    }
}
