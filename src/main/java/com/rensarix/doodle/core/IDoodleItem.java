package com.rensarix.doodle.core;

import android.graphics.Canvas;

/**
 * 涂鸦上的一项（位置、大小、颜色），坐标为图片坐标
 */
public interface IDoodleItem {

    IDoodle getDoodle();

    float getSize();

    void setSize(float size);

    IDoodleColor getColor();

    void setColor(IDoodleColor color);

    float getLocationX();

    float getLocationY();

    void setLocation(float x, float y);

    void draw(Canvas canvas);
}
