// Stand-in for Luban (top.zibin.luban, JitPack only): image compression. Files at or under the
// ignoreBy size (KB) pass through; larger images are scaled down to a long side of at most
// 1280 px and saved as JPEG (quality 60) in the app's cache directory.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    private final Context context;
    private final List<File> files = new ArrayList<>();
    private int ignoreKb = 100;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        files.add(file);
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreKb = kb;
        return this;
    }

    public List<File> get() throws IOException {
        List<File> out = new ArrayList<>();
        for (File file : files) {
            out.add(compress(file));
        }
        return out;
    }

    private File compress(File file) throws IOException {
        if (file.length() <= ignoreKb * 1024L) {
            return file;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1280) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        File target = new File(context.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
