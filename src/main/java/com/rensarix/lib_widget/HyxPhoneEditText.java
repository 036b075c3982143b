/*
 * Regroups what the user types after every change: afterTextChanged strips the spaces, puts them
 * back before the fourth and eighth character, and writes the result back only when it differs.
 * getPhoneText removes the spaces again.
 */
package com.rensarix.lib_widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone number field: shows the digits grouped 3-4-4 ("138 0013 8000") and hands out the plain
 * digits through {@link #getPhoneText()}.
 */
public class HyxPhoneEditText extends AppCompatEditText {

    /**
     * True while the watcher rewrites the text itself, so the change this causes does not start
     * another pass.
     */
    private boolean formatting;

    public HyxPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String digits = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // Spaces go before index 3 and index 7, e.g. 13800138000 becomes 138 0013
                    // 8000; longer input gets no further spaces.
                    if (i == 3 || i == 7) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // Skipping an equal string stops endless rewrites, since replace fires this
                // watcher again.
                if (!grouped.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }

    /** The number without the grouping spaces. */
    public String getPhoneText() {
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }
}
