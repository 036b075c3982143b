package com.rensarix.doodle;

import android.graphics.Paint;

import com.rensarix.doodle.core.IDoodleColor;
import com.rensarix.doodle.core.IDoodleItem;

/**
 * 纯色
 */
public class DoodleColor implements IDoodleColor {

    private final int color;

    public DoodleColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    @Override
    public void config(IDoodleItem item, Paint paint) {
        paint.setColor(color);
    }
}
