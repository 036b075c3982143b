package com.quaravel.ocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.quaravel.libs.common.utils.ToastUtils;

import java.io.FileOutputStream;

/**
 * The OCR photo screen OcrManager.startOcrCamera opens when ocrqx is "1": takes the photo with the
 * device's camera app, writes it to "outputFilePath" and returns "contentType" (the OCR photo type),
 * "filePath" and "pictureType" ("01", taken by camera) to the caller, which then recognizes the
 * saved image. Closes without a result when there is no camera app or the shot is cancelled.
 */
public class OcrCameraActivity extends AppCompatActivity {

    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showToast("没有可用的相机");
            finish();
            return;
        }
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        String outputFilePath = getIntent().getStringExtra("outputFilePath");
        if (requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK && photo != null && outputFilePath != null) {
            try (FileOutputStream out = new FileOutputStream(outputFilePath)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                setResult(Activity.RESULT_OK, new Intent()
                        .putExtra("contentType", getIntent().getStringExtra("contentType"))
                        .putExtra("filePath", outputFilePath)
                        .putExtra("pictureType", "01"));
            } catch (Exception e) {
                ToastUtils.showToast("照片保存失败");
            }
        }
        finish();
    }
}
