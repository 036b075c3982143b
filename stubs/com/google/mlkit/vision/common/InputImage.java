/*
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), which Maven Central
 * does not serve. Decoding is handed on to ZXing (com.google.zxing:core).
 */
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

/** An image to scan: a bitmap, or a camera frame's luminance plane, with its rotation. */
public final class InputImage {
    private final Bitmap bitmap;
    private final Image mediaImage;
    private final int rotationDegrees;

    private InputImage(Bitmap bitmap, Image mediaImage, int rotationDegrees) {
        this.bitmap = bitmap;
        this.mediaImage = mediaImage;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, null, rotationDegrees);
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(null, image, rotationDegrees);
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }

    public Image getMediaImage() {
        return mediaImage;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
