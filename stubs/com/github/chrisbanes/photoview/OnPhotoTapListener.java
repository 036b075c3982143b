/*
 * Stand-in for PhotoView's tap listener (com.github.chrisbanes:PhotoView, served only by JitPack):
 * x and y are the tap position as fractions of the image's width and height.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
