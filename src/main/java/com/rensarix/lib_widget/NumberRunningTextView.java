/*
 * setContent parses the text as a BigDecimal. For a positive value, when the text type is not 2,
 * it animates a float from 0 to that value over one second, writes each frame through format, and
 * ends with the exact value rounded. Unparsable, zero or negative content, or text type 2, is
 * shown as given with no animation.
 */
package com.rensarix.lib_widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * A number that runs up from zero to the value it is given. Text type 2 shows the content as it
 * is (a dash, a negative amount); the other types run it, as a whole number after setIntFormat()
 * and with two decimals otherwise.
 */
public class NumberRunningTextView extends AppCompatTextView {

    private static final long DURATION = 1000;
    private int textType;
    private boolean intFormat;
    private ValueAnimator animator;

    public NumberRunningTextView(Context context) {
        super(context);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }

    public void setIntFormat() {
        intFormat = true;
    }

    public void setContent(String content) {
        // ValueAnimator.cancel also fires onAnimationEnd, so the earlier value's final text is set
        // just before the new content replaces it.
        if (animator != null) {
            animator.cancel();
        }
        BigDecimal value;
        try {
            // Null content throws NullPointerException here and is caught like a bad number, so
            // the view ends with setText(null).
            value = new BigDecimal(content);
        } catch (NumberFormatException | NullPointerException e) {
            value = null;
        }
        if (textType == 2 || value == null || value.signum() <= 0) {
            setText(content);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, value.floatValue());
        animator.setDuration(DURATION);
        final BigDecimal end = value;
        animator.addUpdateListener(a -> setText(format((Float) a.getAnimatedValue())));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator a) {
                // The final frame is replaced by the exact value, because float frames can drift:
                // 12.345 ends as 12.35, or as 12 after setIntFormat, which rounds down.
                setText(intFormat ? end.setScale(0, BigDecimal.ROUND_DOWN).toPlainString()
                        : end.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            }
        });
        animator.start();
    }

    private String format(float value) {
        return intFormat ? String.valueOf((long) value) : String.format(Locale.CHINA, "%.2f", value);
    }
}
