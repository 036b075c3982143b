/*
 * Manages the app's download folder in app-specific external storage, computes MD5 checksums of
 * files as lowercase hex, and removes downloaded APK files. getDownloadFile builds paths under
 * getDownloadDir, which creates the folder when it is missing. getFileMd5 streams a file through
 * MessageDigest and passes the digest to bytesToHex. deleteApkFiles hands each matching entry to
 * FileUtils2.deleteFile.
 */
package com.quaravel.libs.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 获取下载文件对象
     *
     * @param filename 文件名称
     * @return 文件对象
     */
    public static File getDownloadFile(Context context, String filename) {
        // Only builds the path and does not create the file; getDownloadDir may create the
        // enclosing directory.
        return new File(getDownloadDir(context), filename);
    }

    /**
     * Returns null for anything that is not a regular file and for any read or digest error;
     * otherwise returns 32 hex characters from the 16-byte MD5. The file is read in 1 KB chunks
     * rather than loaded whole, and the close in finally also covers the error path.
     */
    public static String getFileMd5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        int len;
        byte[] buffer = new byte[1024];
        FileInputStream in = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return bytesToHex(digest.digest());
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder("");
        int digital;
        // Each signed byte is turned into its unsigned value by adding 256 to negatives, and
        // values below 16 get a leading zero. So every byte yields two lowercase hex digits: -1
        // becomes 255 and "ff", 10 becomes "0a". Null or empty input returns null rather than an
        // empty string.
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                digital = bytes[i];

                if (digital < 0) {
                    digital += 256;
                }
                if (digital < 16) {
                    md5str.append("0");
                }
                md5str.append(Integer.toHexString(digital));
            }
            return md5str.toString();

        } else {
            return null;
        }

    }

    /**
     * 获取下载保存文件目录
     *
     * @return 下载保存文件目录
     */
    public static File getDownloadDir(Context context) {
        // A null context gives null. getExternalFilesDir can also return null when shared storage
        // is unavailable, and that null is passed straight back.
        if (context == null) {
            return null;
        }
        // 外部路径
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // 判断目录文件夹是否存在
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 删除目录下所有apk包(apkFile:apk下载文件目录)
     */
    public static void deleteApkFiles(File apkFile) {
        // A non-directory argument does nothing. Only entries directly inside the directory are
        // examined; subdirectories are not searched.
        if (apkFile.isDirectory()) {
            File[] files = apkFile.listFiles();
            for (int i = 0; i < files.length; i++) {
                File subFile = files[i];
                if (subFile == null) {
                    continue;
                }
                String filePath = subFile.getAbsolutePath();
                //删除apk包
                if (filePath.endsWith("apk")) {
                    // Any path whose last three characters are "apk" is passed to
                    // FileUtils2.deleteFile, whatever comes before them.
                    FileUtils2.deleteFile(filePath);
                }
            }
        }
    }
}
