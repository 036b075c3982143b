package com.rensarix.business_common.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the code check screen: tips, the number the code went to, the code field, the resend countdown and the confirm button.
 */
public abstract class CodeVerifyBinding extends ViewDataBinding {
    public final TextView button;
    public final ImageView clearIcon;
    public final EditText codeInput;
    public final TextView countdownText;
    public final TextView sendToText;
    public final TextView tipsText;

    protected CodeVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView button,
            ImageView clearIcon,
            EditText codeInput,
            TextView countdownText,
            TextView sendToText,
            TextView tipsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.clearIcon = clearIcon;
        this.codeInput = codeInput;
        this.countdownText = countdownText;
        this.sendToText = sendToText;
        this.tipsText = tipsText;
    }
}
