/*
 * Turns views and drawables into bitmaps, writes bitmaps as JPEG files and registers them with the
 * device gallery. The three saveView methods share one path: captureView renders the view,
 * IoUtils.makeDirs creates missing parent directories, the bitmap is written at JPEG quality 90,
 * and then, per method, a callback or toast, a media scan and insertImageToAlbum follow in that
 * order. insertImageToAlbum picks its gallery route by API level. The saveView methods report
 * errors as toasts instead of throwing.
 */
package com.quaravel.libs.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.quaravel.libs.common.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;

public class ImageUtils {

    /**
     * A null path yields false; otherwise substring checks are used, so a match may fall anywhere
     * in the path, not only at its end.
     */
    public static boolean isImagePath(String path) {
        if (path != null) {
            return path.contains(".png") || path.contains(".jpg") || path.contains(".jpeg") || path.contains(".bmp") || path.contains("");
        }
        return false;
    }

    /**
     * Invoked after the JPEG is written and closed but before the gallery steps; a JSONException
     * it throws lands in the caller's generic catch, shows error_on_save and skips the gallery
     * steps.
     */
    public interface OnSaveListener {

        void saveSuccess() throws JSONException;
    }

    /**
     * Writes the view's capture to path and inserts it into the album without a media scan. A
     * RuntimeException from insertImageToAlbum gets the error_on_save toast even though the
     * listener has already run.
     */
    public static void saveViewAsJpeg(Context context, View view, String path, OnSaveListener onSaveListener) {
        Bitmap bitmap = captureView(view);
        if (bitmap == null) {
            ToastUtils.showToast(R.string.error_on_save);
            return;
        }
        File file = new File(path);
        // path must have a parent directory component, since getParentFile() is dereferenced here.
        if (!file.getParentFile().exists()) {
            IoUtils.makeDirs(file.getParentFile());
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            if (onSaveListener != null) {
                onSaveListener.saveSuccess();
            }
            insertImageToAlbum(context, file.getPath(), file.getName());
        } catch (FileNotFoundException e) {
            ToastUtils.showToast(R.string.error_on_save_and_check_storage_permissions);
            e.printStackTrace();
        } catch (IOException e) {
            ToastUtils.showToast(R.string.error_on_save_and_check_storage_permissions);
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtils.showToast(R.string.error_on_save);
            e.printStackTrace();
        }
    }

    /**
     * Same as saveViewAsJpeg, plus a media scan between the listener and insertImageToAlbum.
     */
    public static void saveViewAsJpegAndScan(Context context, View view, String path, OnSaveListener onSaveListener) {
        Bitmap bitmap = captureView(view);
        if (bitmap == null) {
            ToastUtils.showToast(R.string.error_on_save);
            return;
        }
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            IoUtils.makeDirs(file.getParentFile());
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            if (onSaveListener != null) {
                onSaveListener.saveSuccess();
            }
            scanFile(context, file);
            insertImageToAlbum(context, file.getPath(), file.getName());
        } catch (FileNotFoundException e) {
            ToastUtils.showToast(R.string.error_on_save_and_check_storage_permissions);
            e.printStackTrace();
        } catch (IOException e) {
            ToastUtils.showToast(R.string.error_on_save_and_check_storage_permissions);
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtils.showToast(R.string.error_on_save);
            e.printStackTrace();
        }
    }

    /**
     * Takes no listener; a successful write shows the saved_to_album toast, then scans and inserts
     * the file.
     */
    public static void saveViewToAlbum(Context context, View view, String path) {
        Bitmap bitmap = captureView(view);
        if (bitmap == null) {
            ToastUtils.showToast(R.string.error_on_save);
            return;
        }
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            IoUtils.makeDirs(file.getParentFile());
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            ToastUtils.showToast(R.string.saved_to_album);
            scanFile(context, file);
            insertImageToAlbum(context, file.getPath(), file.getName());
        } catch (FileNotFoundException e) {
            ToastUtils.showToast(R.string.error_on_save_and_check_storage_permissions);
            e.printStackTrace();
        } catch (IOException e) {
            ToastUtils.showToast(R.string.error_on_save_and_check_storage_permissions);
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtils.showToast(R.string.saved_to_album);
            e.printStackTrace();
        }
    }

    /**
     * Below Android 10 (Q) the image is inserted through MediaStore with the current time in
     * milliseconds as its title, and a FileNotFoundException is rethrown unchecked. From Q on,
     * scanImageFile is used and any exception is dropped.
     */
    public static void insertImageToAlbum(Context context, String imgPath, String fileName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), imgPath, System.currentTimeMillis() + "", "");
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            }
        } else {
            try {
                scanImageFile(context, imgPath, fileName);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns without action when nothing exists at imgPath.
     */
    public static void scanImageFile(Context context, String imgPath, String fileName) {
        boolean exists = fileExists(imgPath);
        if (!exists) {
            return;
        }
        BitmapSaver.INSTANCE.saveBitmapToGallery(context, imgPath, fileName, "");
    }

    private static boolean fileExists(String imgPath) {
        return new File(imgPath).exists();
    }

    /**
     * Decodes the file and shrinks it under 3 * 1024 = 3072 KB. Open or read failures give null;
     * an undecodable file makes decodeStream return null, which compressBitmapToSize turns into
     * null through its catch.
     */
    public static Bitmap decodeCompressedBitmap(String path) {
        try (FileInputStream fis = new FileInputStream(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            return compressBitmapToSize(bitmap, 3 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 以JPEG格式压缩图片
     *
     * @param image 图片
     * @param size  压缩后的大小(kb)
     * @return 压缩后的图片
     */
    public static Bitmap compressBitmapToSize(Bitmap image, int size) {
        // Encodes at quality 100, then re-encodes at 80, 60, 40 and 20 while still over size KB,
        // and decodes the last encoding. Example, size 3072: 5000 KB at 100, 3500 KB at 80, 2900
        // KB at 60, loop ends with the quality-60 result. After quality 20 the loop ends even if
        // still too large; any exception, including a null image, returns null.
        try {
            //压缩后得到的图片
            Bitmap bitmap = null;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int quality = 80;
            // Integer division floors the KB count, so output up to 1023 bytes above size*1024
            // already passes.
            while (baos.toByteArray().length / 1024 > size  //判断如果图片大于size kb,继续压缩
                    && quality > 0) {
                baos.reset();//重置baos即清空baos
                image.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里压缩quality%，把压缩后的数据存放到baos中
                quality -= 20;//每次减少20
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
            bitmap = BitmapFactory.decodeStream(bais, null, null);//把ByteArrayInputStream数据生成图片
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only a null bitmap returns null; after an IOException the toast is shown and the same File
     * is still returned.
     */
    public static File saveBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null) {
            ToastUtils.showToast(R.string.error_on_save);
            return null;
        }
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            IoUtils.makeDirs(file.getParentFile());
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            ToastUtils.showToast(R.string.error_on_save_and_check_storage_permissions);
            e.printStackTrace();
        } catch (IOException e) {
            ToastUtils.showToast(R.string.error_on_save_and_check_storage_permissions);
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Uses the view's laid-out width and height; before layout these are 0 and createBitmap throws
     * IllegalArgumentException. RGB_565 takes 2 bytes per pixel and has no alpha channel, so
     * transparent areas cannot be kept.
     */
    public static Bitmap captureView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();

        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(Color.TRANSPARENT);
        view.setDrawingCacheEnabled(true);
        view.draw(canvas);
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bm;
    }

    /**
     * Scans the single file with the MIME type inferred and no completion callback.
     */
    public static void scanFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }

    /**
     * Rasterizes at intrinsic size; drawables without one report -1 and make createBitmap throw.
     * Non-opaque drawables get ARGB_8888 to keep alpha, opaque ones RGB_565 at half the memory.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        //获取drawable颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        //建立相同大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        //建立对应bitmap的画布
        Canvas canvas = new Canvas(bitmap);
        // Without matching bounds the drawable would draw into its previous, possibly empty,
        // bounds.
        drawable.setBounds(0, 0, w, h);
        //把drawable内容画到画布中
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * 在bimp的指定位置绘制overlay
     *
     * @param bitmap  底图
     * @param overlay 要绘制的图片
     * @param leftPos 距底图左边的位置  px
     * @param topPos  距底图上边的位置  px
     * @return 合成后的图片
     */
    public static Bitmap overlayBitmap(Bitmap bitmap, Bitmap overlay, int leftPos, int topPos) {
        // The result is a new ARGB_8888 bitmap the size of the base, with the overlay's top-left
        // at (leftPos, topPos); overlay parts past the edges are clipped. Example: a 40x40 overlay
        // at (80, 80) on a 100x100 base keeps a 20x20 corner.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(overlay, leftPos, topPos, null);

        canvas.save();
        canvas.restore();
        return resultBitmap;
    }

    /**
     * 保存拍照图片并通知系统相册刷新
     */
    public static File saveCameraPhoto(Context context, Bitmap bmp) {
        // Writes bmp at JPEG quality 60 as capture<millis>.jpg under the app's external files DCIM
        // folder, then broadcasts a media-scan intent for its file URI. An IOException is only
        // printed, and the File is returned either way.
        String filePath;
        if (Build.BRAND.equals("")) {
            filePath = context.getExternalFilesDir(null).getPath() + "/DCIM/Camera/";
        } else {
            filePath = context.getExternalFilesDir(null).getPath() + "/DCIM/";
        }

        String fileName = "capture" + System.currentTimeMillis() + ".jpg";
        File file = new File(filePath, fileName);
        if (!file.getParentFile().exists()) {
            IoUtils.makeDirs(file.getParentFile());
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, out);
            out.flush();
            out.close();
            // 通知系统相册刷新
            Uri localUri = Uri.fromFile(file);
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
            context.sendBroadcast(localIntent);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

}
