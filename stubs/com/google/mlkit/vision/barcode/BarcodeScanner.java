/*
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), which Maven Central
 * does not serve. Decoding is handed on to ZXing (com.google.zxing:core).
 */
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

/** Finds the barcodes in an image. */
public interface BarcodeScanner extends Closeable {
    Task<List<Barcode>> process(InputImage image);

    @Override
    void close();
}
