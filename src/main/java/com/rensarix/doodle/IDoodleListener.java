package com.rensarix.doodle;

import android.graphics.Bitmap;

import com.rensarix.doodle.core.IDoodle;

/**
 * 涂鸦视图的回调
 */
public interface IDoodleListener {

    /**
     * 保存：bitmap 为底图加上各项
     */
    void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback);

    /**
     * 视图已按大小排好，可以设置画笔
     */
    void onReady(IDoodle doodle);
}
