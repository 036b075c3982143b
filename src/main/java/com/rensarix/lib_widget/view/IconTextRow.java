/*
 * Inflates widget_icon_text_row into this LinearLayout and finds its label, value and arrow views.
 * It then fills the label and value from the itr_text and itr_subText XML attributes. Each setter
 * acts directly on one of those views, so text can change at any time after construction.
 */
package com.rensarix.lib_widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensarix.lib_widget.R;

/**
 * A settings row: label on the left, value (sub text) and an arrow on the right.
 * The label and value come from itr_text / itr_subText or the setters.
 */
public class IconTextRow extends LinearLayout {
    private final TextView textView;
    private final TextView subTextView;
    private final ImageView rightIcon;

    public IconTextRow(Context context) {
        this(context, null);
    }

    public IconTextRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this makes the layout's views children of the row, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.widget_icon_text_row, this, true);
        textView = findViewById(R.id.itr_text);
        subTextView = findViewById(R.id.itr_sub_text);
        rightIcon = findViewById(R.id.itr_right_icon);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconTextRow);
        // A missing attribute gives null text, which the TextView shows as empty.
        textView.setText(a.getText(R.styleable.IconTextRow_itr_text));
        subTextView.setText(a.getText(R.styleable.IconTextRow_itr_subText));
        a.recycle();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setSubText(CharSequence subText) {
        subTextView.setText(subText);
    }

    public void setSubTextColor(int color) {
        subTextView.setTextColor(color);
    }

    /**
     * Exposes the value view for styling that the setters do not cover.
     */
    public TextView getSubTextView() {
        return subTextView;
    }

    public void setRightIconVisible(boolean visible) {
        // GONE takes the arrow out of the layout rather than leaving an empty slot.
        rightIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
