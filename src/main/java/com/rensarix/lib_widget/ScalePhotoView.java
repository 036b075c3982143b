package com.rensarix.lib_widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * 大图查看用的图片控件：点按回调、双击缩放
 */
public class ScalePhotoView extends PhotoView {

    public ScalePhotoView(Context context) {
        super(context);
    }

    public ScalePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
