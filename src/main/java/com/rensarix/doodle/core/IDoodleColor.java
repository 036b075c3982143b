package com.rensarix.doodle.core;

import android.graphics.Paint;

/**
 * 涂鸦颜色：给画笔配色
 */
public interface IDoodleColor {
    void config(IDoodleItem item, Paint paint);
}
