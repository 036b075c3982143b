/*
 * Copies an image into the app's own external storage on an IO thread and reports the result by
 * toast on the main thread. downloadImage copies a local file path into a fixed subdirectory of
 * the app's external files root. saveImageToGallery fetches a URL through Glide's download cache,
 * copies it into the external Pictures directory and also inserts it into MediaStore. Both paths
 * name the copy with generateFileName, copy bytes with copyFile and then broadcast a media-scanner
 * request for the new file, and any exception raised inside subscribe is passed to the emitter's
 * onError so it ends up as an error toast.
 */
package com.quaravel.libs.common.utils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.quaravel.libs.common.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImageSaver {

    /**
     * 下载图片
     */
    public static void downloadImage(final Context context, final String path) {
        com.quaravel.libs.common.utils.ToastUtils.showToast("开始下载图片");
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> p) throws Exception {
                if (TextUtils.isEmpty(path)) {
                    p.onError(new Exception("请检查图片路径"));
                    return;
                }
                // getExternalFilesDir(null) is the app-specific root; mkdir creates only this last
                // level, so it relies on that root already existing.
                File filePath = new File(context.getExternalFilesDir(null), "Brightleaf");
                if (!filePath.exists()) {
                    filePath.mkdir();
                }
                // The second argument is ignored by generateFileName, so the name is always a
                // timestamp plus the suffix taken from the path.
                File file = new File(filePath, generateFileName(path, ""));
                try {
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // copyFile wraps every failure, including a missing source, in a
                    // RuntimeException, which the catch below hands to onError.
                    copyFile(path, file.getPath());
                    Uri uri = Uri.fromFile(file);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    context.sendBroadcast(intent);
                } catch (Exception e) {
                    p.onError(e);
                }
                // The emitted value is the copy's full path, which showSaveSuccess formats into
                // the success message.
                p.onNext(file.getPath());
                p.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(p -> {
            showSaveSuccess(context, p);
        }, e -> showSaveError(e));
    }

    private static void showSaveSuccess(Context context, String p) throws Exception {
        com.quaravel.libs.common.utils.ToastUtils.showToast(String.format(context.getString(R.string.picture_has_save_to), p));
    }

    private static void showSaveError(Throwable e) throws Exception {
        ToastUtils.showToast(e.getMessage());
    }


    /**
     * 保存图片至相册
     */
    public static void saveImageToGallery(Activity activity, String url, String fileName) {
        ToastUtils.showToast("开始下载图片");
        createSaveObservable(activity, url, fileName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    showSavePath(activity, p);
                }, e -> showDownloadError(e));
    }

    /**
     * The p argument is not used: createSaveObservable emits an empty string, so the message shows
     * the Pictures directory instead of the file's own path.
     */
    public static void showSavePath(Activity activity, String p) {
        File dirPath = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        ToastUtils.showToast(String.format(activity.getString(R.string.picture_has_save_to), dirPath.getAbsolutePath()));
    }

    private static void showDownloadError(Throwable e) throws Exception {
        ToastUtils.showToast(e.getMessage());
    }

    /**
     * 保存图片至相册
     */
    private static Observable<String> createSaveObservable(final Activity activity, final String url, final String fileName) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> p) throws Exception {
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
                    p.onError(new Exception("请检查图片路径"));
                    return;
                }
                File filePath = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (!filePath.exists()) {
                    filePath.mkdir();
                }
                File file = new File(filePath, generateFileName(url, fileName));
                try {
                    // Integer.MIN_VALUE is Glide's original-size marker, and get() blocks until
                    // the download finishes, which is why the observable is subscribed on
                    // Schedulers.io().
                    File down = Glide.with(activity)
                            .downloadOnly()
                            .load(url)
                            .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    if (down != null) {
                        copyFile(down.getAbsolutePath(), file.getPath());
                        // Decodes the copied file into a Bitmap and writes a second copy into the
                        // system image store under the same file name.
                        MediaStore.Images.Media.insertImage(activity.getContentResolver(), BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
                        Uri uri = Uri.fromFile(file);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        activity.sendBroadcast(intent);
                    } else {
                        p.onError(new Exception("无法下载到图片"));
                    }
                } catch (Exception e) {
                    p.onError(e);
                }
                p.onNext("");
                p.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }


    private static String generateFileName(String url, String fileName) {
        // Takes everything after the last dot, e.g. "/sdcard/a.webp" gives "webp"; a path ending
        // in "." gives an empty suffix and so "jpg", while a path with no dot gives lastIndexOf -1
        // and the whole path becomes the suffix.
        String suffix = url.substring(url.lastIndexOf(".") + 1);
        suffix = TextUtils.isEmpty(suffix) ? "jpg" : suffix;
        // The fileName parameter is overwritten, so names depend only on the current millisecond
        // and the suffix; two saves in the same millisecond with the same suffix get the same
        // name.
        fileName = System.currentTimeMillis() + "." + suffix;
        return fileName;
    }

    /**
     * Streams the source into newPath in 1444-byte chunks; try-with-resources closes both streams,
     * and any exception is printed and rethrown unchecked so callers see it.
     */
    private static void copyFile(String oldPath, String newPath) {
        try {
            File oldFile = new File(oldPath);
            if (oldFile.exists()) {
                try (InputStream inStream = new FileInputStream(oldPath);
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1444];
                    int byteRead = 0;
                    while ((byteRead = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteRead);
                    }
                }
            } else {
                throw new FileNotFoundException(oldPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
