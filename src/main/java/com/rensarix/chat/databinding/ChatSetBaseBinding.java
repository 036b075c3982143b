/*
 * Declares the chat settings screen's four views as public final fields. ChatSetBaseBindingImpl
 * finds them and passes them in.
 */
package com.rensarix.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.kyleduo.switchbutton.SwitchButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensarix.chat.R;

/**
 * Views of layout activity_chat_set.
 */
public abstract class ChatSetBaseBinding extends ViewDataBinding {
    public final TextView nameText;
    public final ImageView iconImage;
    public final SwitchButton topSwitch;
    public final View clearButton;

    /**
     * Stores each argument in the field of the same name. The order must match the Impl's bindings
     * slots 1 to 4.
     */
    protected ChatSetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView nameText,
            ImageView iconImage,
            SwitchButton topSwitch,
            View clearButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.iconImage = iconImage;
        this.topSwitch = topSwitch;
        this.clearButton = clearButton;
    }
}
