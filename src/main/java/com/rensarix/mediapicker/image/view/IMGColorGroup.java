/*
 * Horizontal radio group of color swatches. The checked IMGColorRadio supplies the current color,
 * and checkColor is the fallback when no swatch is checked; setCheckColor checks the first swatch
 * whose color matches.
 */
package com.rensarix.mediapicker.image.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 颜色选择组：子项为 IMGColorRadio，选中的那项的颜色即 checkColor
 */
public class IMGColorGroup extends RadioGroup {

    private int checkColor = Color.WHITE;

    public IMGColorGroup(Context context) {
        this(context, null);
    }

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public int getCheckColor() {
        // With nothing checked the id is -1 (NO_ID), which finds no view, so the stored checkColor
        // is returned.
        View checked = findViewById(getCheckedRadioButtonId());
        return checked instanceof IMGColorRadio ? ((IMGColorRadio) checked).getColor() : checkColor;
    }

    /**
     * 选中颜色为 color 的那项（没有时只记下颜色）
     */
    public void setCheckColor(int color) {
        checkColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IMGColorRadio && ((IMGColorRadio) child).getColor() == color) {
                check(child.getId());
                // When no swatch matches, the checked state is left as it was.
                return;
            }
        }
    }
}
