package com.rensarix.lib_widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Zoomable page image of the big-image viewer: a PhotoView that the pager pages load into.
 */
public class ScalePhotoView extends PhotoView {

    public ScalePhotoView(Context context) {
        super(context);
    }

    public ScalePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
