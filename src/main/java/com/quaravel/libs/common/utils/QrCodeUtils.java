/*
 * Renders text as a QR code bitmap using ZXing's QRCodeWriter. createQrCode encodes with UTF-8 and
 * a one-module margin at the requested width and height. createQrCodeWithLogo encodes a square
 * with error-correction level H and no margin, then overlayBitmap draws the logo centred over the
 * code. Both turn the BitMatrix into a pixel array, opaque black for set modules and opaque white
 * otherwise, before filling an ARGB_4444 bitmap.
 */
package com.quaravel.libs.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 二维码生成工具类
 */

public class QrCodeUtils {

    /**
     * 生成二维码
     *
     * @param content 编码的内容
     * @param width   生成的图片的宽
     * @param height  生成的图片的高
     */
    public static Bitmap createQrCode(String content, int width, int height) {
        if (content != null) {
            Bitmap bitmap = null;
            // Null and empty content both return null without encoding anything.
            if ("".equals(content) || content.length() < 1) {
                return null;
            }
            try {
                Hashtable<EncodeHintType, String> hints = new Hashtable<>();
                //设置编码，不设置当有中文的时候会乱码
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                //设置外边框（空白边距）
                hints.put(EncodeHintType.MARGIN, "1");
                QRCodeWriter qrCodeWriter = new QRCodeWriter();
                // Only WriterException is caught below, which leaves bitmap null. Other runtime
                // exceptions from encode propagate to the caller.
                BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
                // Pixels are row-major: point (x, y) sits at y*width+x, matching setPixels with a
                // stride of width.
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            return bitmap;
        }
        return null;
    }

    /**
     * 生成带logo的二维码
     */
    public static Bitmap createQrCodeWithLogo(String content, Bitmap logoBitmap, int realSize) {
        Bitmap codeBitmap = null;
        try {
            if (content == null || "".equals(content)) {
                return null;
            }
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            //设置编码，不设置当有中文的时候会乱码
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H keeps the code readable even with part of it covered by the centred logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            //设置外边框（空白边距）
            hints.put(EncodeHintType.MARGIN, 0);
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, realSize, realSize, hints);
            int[] pixels = new int[realSize * realSize];
            for (int y = 0; y < realSize; y++) {
                for (int x = 0; x < realSize; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * realSize + x] = 0xff000000;
                    } else {
                        pixels[y * realSize + x] = 0xffffffff;
                    }
                }
            }
            codeBitmap = Bitmap
                    .createBitmap(realSize, realSize, Bitmap.Config.ARGB_4444);
            codeBitmap.setPixels(pixels, 0, realSize, 0, 0, realSize, realSize);
            // A null logo returns the plain code bitmap.
            return logoBitmap != null ? overlayBitmap(codeBitmap, logoBitmap) : codeBitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * add the logo icon on the bitmap
     */
    private static Bitmap overlayBitmap(Bitmap qrCodeBitmap, Bitmap logoBitmap) {
        // The logo is drawn at its own size with centring offsets. A 400-pixel code and a
        // 100-pixel logo give left = top = 150. A logo larger than the code gives negative
        // offsets, so only its middle shows.
        Bitmap target = null;
        if (qrCodeBitmap == null) {
            return target;
        }
        if (logoBitmap == null) {
            return qrCodeBitmap;
        }
        int qrCodeWidth = qrCodeBitmap.getWidth();
        int qrCodeHeight = qrCodeBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        // A zero-sized code returns null, while a zero-sized logo returns the code unchanged.
        if (qrCodeWidth == 0 || qrCodeHeight == 0) {
            return target;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrCodeBitmap;
        }
        Bitmap canvasBitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_4444);
        try {
            Canvas canvas = new Canvas(canvasBitmap);
            canvas.drawBitmap(qrCodeBitmap, 0, 0, null);
            int left = (qrCodeWidth - logoWidth) / 2;
            int top = (qrCodeHeight - logoHeight) / 2;
            canvas.drawBitmap(logoBitmap,
                    left,
                    top,
                    null);
            // target is set only after both draws succeed, so a failure while drawing leaves it
            // null.
            target = canvasBitmap;
        } catch (Exception e) {
            e.getStackTrace();
        }
        return target;
    }

}
