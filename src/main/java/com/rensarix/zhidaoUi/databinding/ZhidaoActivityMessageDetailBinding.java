/*
 * Holds typed references to the seven id'd views of the zhidao message detail layout: an icon,
 * four texts (name, time, title, content) and two images. A subclass finds them in one walk of the
 * view tree and passes them once through the constructor.
 */
package com.rensarix.zhidaoUi.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensarix.zhidaoUi.R;

/**
 * Views of layout zhidao_activity_message_detail.
 */
public abstract class ZhidaoActivityMessageDetailBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView titleText;
    public final TextView contentText;
    public final ImageView imageView;
    public final ImageView imageHori;

    /**
     * The four TextView parameters sit side by side, so their order must match slots 2 to 5
     * exactly. A swap would compile yet show text in the wrong view.
     */
    protected ZhidaoActivityMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconView,
            TextView nameText,
            TextView timeText,
            TextView titleText,
            TextView contentText,
            ImageView imageView,
            ImageView imageHori) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.nameText = nameText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.contentText = contentText;
        this.imageView = imageView;
        this.imageHori = imageHori;
    }
}
