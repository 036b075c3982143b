/*
 * Static helpers for local files: image bounds and EXIF GPS, reading text, formatting sizes,
 * recursive deletion and finding a cache subdirectory. Failures show up as fallback return values
 * (zeros, an empty string, false) instead of exceptions, and caught IOExceptions are printed to
 * the log.
 */
package com.quaravel.libs.common.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * 文件工具类：图片尺寸与 GPS、读写删除与缓存目录
 */
public class FileUtils2 {

    /**
     * 图片宽高 {宽, 高}，读不到时为 {0, 0}
     */
    public static int[] getImageDimensions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so no pixel memory is allocated; on failure the out fields
        // stay -1 and are clamped to 0 below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /**
     * 照片 EXIF 里的经纬度 {经度, 纬度}，没有时为 {0.0, 0.0}
     */
    public static Double[] getGpsLocation(String path) {
        Double[] location = {0.0, 0.0};
        try {
            float[] latLong = new float[2];
            // getLatLong fills {latitude, longitude}; the two are swapped here so the result is
            // {longitude, latitude}.
            if (new ExifInterface(path).getLatLong(latLong)) {
                location[0] = (double) latLong[1];
                location[1] = (double) latLong[0];
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return location;
    }

    /**
     * 读出文本文件，读不到时为 ""
     */
    public static String readFileToString(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        // try-with-resources closes the stream even when IoUtils.readString throws.
        try (InputStream in = new FileInputStream(file)) {
            return IoUtils.readString(in);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 文件大小的显示文字，例如 1536 为 "1.50K"，2621440 为 "2.50M"
     */
    public static String formatFileSize(long size) {
        // Thresholds are binary: 1048575 bytes is still under 1024*1024, so it prints "1024.00K"
        // after rounding; negative sizes take the bytes branch.
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "K";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / 1024.0 / 1024) + "M";
        }
        return format.format(size / 1024.0 / 1024 / 1024) + "G";
    }

    /**
     * 删除文件或目录
     */
    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        // Children go first because File.delete fails on a non-empty directory; their results are
        // ignored, so the return value reflects only the top-level file.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // A path that is already gone counts as success.
        return !file.exists() || file.delete();
    }

    /**
     * 缓存目录下的子目录（以 / 结尾），不存在时创建
     */
    public static String getDiskCachePath(Context context, String dirName) {
        // Prefers the external app cache and falls back to internal cache when external storage is
        // unavailable.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }
}
