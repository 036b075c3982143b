/*
 * Shows text cut to three lines with an ellipsis, and a tap toggles between that limit and no
 * limit at all.
 */
package com.rensarix.lib_widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开的文字：超过 3 行时收起并以省略号结尾，点按在展开与收起间切换
 */
public class ExpandTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        // The listener is set in the constructor, so a click listener that a caller sets later
        // replaces the toggle.
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }

    /**
     * 显示新文字，回到收起状态
     */
    public void setCurrentText(String text) {
        // Resetting before setText makes new text start collapsed, even if the old text was
        // expanded.
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
        setText(text);
    }
}
