/*
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), which Maven Central
 * does not serve. Decoding is handed on to ZXing (com.google.zxing:core).
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Gives barcode scanners; a scanner decodes with ZXing and answers with a completed task. */
public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner() {
            @Override
            public Task<List<Barcode>> process(InputImage image) {
                try {
                    // The task is already complete when returned, unlike ML Kit, whose scan
                    // finishes later in the background.
                    return Tasks.forResult(decode(image, options.getFormats()));
                } catch (RuntimeException e) {
                    return Tasks.forException(e);
                }
            }

            @Override
            public void close() {
            }
        };
    }

    static List<Barcode> decode(InputImage image, int formats) {
        LuminanceSource source = luminance(image);
        if (source == null) {
            return new ArrayList<>();
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only a QR-only request narrows the search; any other set tries every ZXing format rather
        // than just those asked for, as ML Kit would.
        if (formats == Barcode.FORMAT_QR_CODE) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(reader).decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            results = new Result[0];
        }
        List<Barcode> barcodes = new ArrayList<>();
        for (Result r : results) {
            // Non-QR codes get FORMAT_ALL_FORMATS, not their own format as in ML Kit.
            int format = r.getBarcodeFormat() == BarcodeFormat.QR_CODE ? Barcode.FORMAT_QR_CODE : Barcode.FORMAT_ALL_FORMATS;
            barcodes.add(new Barcode(r.getText(), bounds(r.getResultPoints()), format));
        }
        return barcodes;
    }

    private static LuminanceSource luminance(InputImage image) {
        // The image's rotation is never applied, unlike ML Kit.
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            return new RGBLuminanceSource(w, h, pixels);
        }
        Image media = image.getMediaImage();
        if (media == null) {
            return null;
        }
        // The first plane of a YUV frame is its luminance.
        Image.Plane plane = media.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        return new PlanarYUVLuminanceSource(data, plane.getRowStride(), media.getHeight(), 0, 0,
                media.getWidth(), media.getHeight(), false);
    }

    private static Rect bounds(ResultPoint[] points) {
        if (points == null || points.length == 0) {
            return null;
        }
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (ResultPoint p : points) {
            left = Math.min(left, p.getX());
            top = Math.min(top, p.getY());
            right = Math.max(right, p.getX());
            bottom = Math.max(bottom, p.getY());
        }
        return new Rect(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
    }
}
