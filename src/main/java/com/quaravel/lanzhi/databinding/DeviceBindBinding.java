/*
 * Holds, as public final fields, five views a subclass extracts from its binding array, assigned
 * once in the constructor.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_shanshan_bind, in the order the binding passes them.
 */
public abstract class DeviceBindBinding extends ViewDataBinding {
    public final ImageView deviceImage;

    public final EditText edtCode;

    public final TextView merchantNameText;

    public final TextView tvBind;

    public final TextView tvReplay;

    /**
     * merchantNameText, tvBind and tvReplay are all TextView, so their order must match slots 3 to
     * 5 of the subclass.
     */
    protected DeviceBindBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView deviceImage, EditText edtCode, TextView merchantNameText, TextView tvBind, TextView tvReplay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceImage = deviceImage;
        this.edtCode = edtCode;
        this.merchantNameText = merchantNameText;
        this.tvBind = tvBind;
        this.tvReplay = tvReplay;
    }
}
