/*
 * Exposes four views as final public fields: a save button, a CommonCodeSaveView, an image and a
 * close text. The constructor sets them once, in the order the subclass passes them.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.rensarix.business_common.view.CommonCodeSaveView;

/**
 * Views of activity_store_device_code, in the order the binding passes them.
 */
public abstract class SaveDialogBinding extends ViewDataBinding {
    public final TextView saveBtn;

    public final CommonCodeSaveView saveView;

    public final ImageView showImage;

    public final TextView tvClose;

    /**
     * Parameter order must match the subclass's slot order, because views are assigned
     * positionally and are not checked for null.
     */
    protected SaveDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView saveBtn, CommonCodeSaveView saveView, ImageView showImage, TextView tvClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveBtn = saveBtn;
        this.saveView = saveView;
        this.showImage = showImage;
        this.tvClose = tvClose;
    }
}
