package com.rensarix.doodle.core;

import java.util.List;

/**
 * 涂鸦：底图上的各项与当前画笔设置
 */
public interface IDoodle {

    /**
     * 屏幕上 1 像素对应的图片像素
     */
    float getUnitSize();

    float getSize();

    void setSize(float size);

    IDoodleColor getColor();

    void setColor(IDoodleColor color);

    IDoodlePen getPen();

    void setPen(IDoodlePen pen);

    IDoodleShape getShape();

    void setShape(IDoodleShape shape);

    List<IDoodleItem> getAllItem();

    void addItem(IDoodleItem item);

    void removeItem(IDoodleItem item);

    /**
     * 编辑一项（文字项交给选择监听改文字）
     */
    void editItem(IDoodleItem item);

    void refresh();

    void save();
}
