package com.rensarix.lanzhi.submit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.provider.MediaStore;

import com.quaravel.ocr.ALiOcrCameraActivity;
import com.rensarix.features.SignedInMerchant;

import org.robolectric.Robolectric;

/** The server-side recognition screen run on a photo of printed lines (needs native graphics). */
final class OcrPhotos {

    /** Takes the photo in the OCR screen the host opened and hands its answer back to the host. */
    static void photograph(Activity host, String... lines) {
        Intent ocr = shadowOf(host).getNextStartedActivityForResult().intent;
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Camera";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        ALiOcrCameraActivity camera = Robolectric.buildActivity(ALiOcrCameraActivity.class, ocr).setup().get();

        Bitmap photo = Bitmap.createBitmap(1100, 120 + 100 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(60);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 40, 130 + 100 * i, paint);
        }
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("data", photo));
        try {
            SignedInMerchant.waitUntil(camera::isFinishing);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(host).receiveResult(ocr, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }
}
