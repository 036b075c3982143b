package com.quaravel.ocr;

import android.content.Context;

import java.io.File;

/**
 * The image file an OCR capture is written to and read back from, one per name, in the app's
 * files directory.
 */
public class OcrFileUtil {

    public static File getSaveFile(Context context, String name) {
        return new File(context.getFilesDir(), name + ".jpg");
    }
}
