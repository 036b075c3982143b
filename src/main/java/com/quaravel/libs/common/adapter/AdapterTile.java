package com.quaravel.libs.common.adapter;

import android.view.View;

/**
 * 定义接口，主要以此标记Tile。
 */
public interface AdapterTile {
    /**
     * 获取主View。
     *
     * @return Tile布局view
     */
    View getView();

    /**
     * 显示。
     */
    void show();

    /**
     * 隐藏。
     */
    void hide();

    /**
     * 获取tile的名称
     *
     * @return Tile名称
     */
    String getTile();
}
