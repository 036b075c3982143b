package com.quaravel.ocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quaravel.libs.common.utils.ToastUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera screen of the OCR flow: takes the photo with the device's camera app and saves it to
 * "outputFilePath"; the result carries the "contentType" it was opened with. Closes without a
 * result when there is no camera app or the shot is cancelled.
 */
public class OcrCameraActivity extends AppCompatActivity {
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK && photo != null) {
            try (FileOutputStream out = new FileOutputStream(getIntent().getStringExtra("outputFilePath"))) {
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                setResult(Activity.RESULT_OK, new Intent().putExtra("contentType", getIntent().getStringExtra("contentType")));
            } catch (IOException e) {
                ToastUtils.showToast("照片保存失败");
            }
        }
        finish();
    }
}
