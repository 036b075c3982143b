package com.rensarix.doodle.core;

import android.graphics.Rect;

/**
 * 可选中的涂鸦项：选中后可移动、缩放、编辑
 */
public interface IDoodleSelectableItem extends IDoodleItem {

    boolean isSelected();

    void setSelected(boolean selected);

    /**
     * 项的范围（相对其位置）
     */
    Rect getBounds();

    /**
     * 图片坐标 (x, y) 是否落在项上
     */
    boolean contains(float x, float y);

    /**
     * 图片坐标 (x, y) 是否落在编辑区（项本身）
     */
    boolean isInEditArea(float x, float y);
}
