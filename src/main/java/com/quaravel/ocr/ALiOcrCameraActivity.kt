/*
 * Runs one capture-and-recognise round per launch. onCreate ties the presenter to this activity's
 * lifecycle and opens the camera app. onActivityResult writes the returned bitmap as a JPEG to the
 * file OcrFileUtil names after the content type, then passes that path to the presenter. The
 * presenter's callback sets the result and finishes, so the screen stays open until recognition
 * answers. errorCount is the only state carried between these steps.
 */
package com.quaravel.ocr

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import com.quaravel.libs.common.utils.ToastUtils
import java.io.FileOutputStream

/**
 * Camera screen of the server-side OCR flow: takes the photo with the device's camera app, has the
 * server recognise it (ALiOcrPresenter) and returns "fileType", "filePath", "pictureType" "02",
 * the recognised "key_ali_ocr_info" and the "key_ali_ocr_error_count" of failed attempts.
 */
class ALiOcrCameraActivity : AppCompatActivity() {

    /**
     * The result comes back to the caller's onActivityResult under requestCode.
     */
    class Launcher {
        fun launch(activity: Activity, contentType: String, businessNo: Int, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, ALiOcrCameraActivity::class.java)
                    .putExtra(KEY_CONTENT_TYPE, contentType)
                    .putExtra(KEY_BUSINESS_NO, businessNo),
                requestCode
            )
        }
    }

    private val presenter = ALiOcrPresenter()
    /**
     * Counts callbacks whose info was null. It is a plain field, so each new instance starts again
     * from 0.
     */
    private var errorCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.initLifecycleOwner(this)
        // A restored instance already has its camera request pending, so only a fresh start opens
        // the camera.
        if (savedInstanceState == null) capture()
    }

    private fun capture() {
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Without this check, startActivityForResult would throw ActivityNotFoundException when no
        // app handles image capture.
        if (capture.resolveActivity(packageManager) == null) {
            ToastUtils.showToast("没有可用的相机")
            finish()
            return
        }
        startActivityForResult(capture, REQUEST_CAPTURE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val photo = data?.extras?.get("data") as? Bitmap
        // A cancel, a foreign request code or a missing bitmap closes the screen without
        // setResult, so the caller gets RESULT_CANCELED.
        if (requestCode != REQUEST_CAPTURE || resultCode != Activity.RESULT_OK || photo == null) {
            finish()
            return
        }
        // A missing content type names the file ".jpg". With "idFront" it would be idFront.jpg in
        // the files directory, overwritten by each capture of that type.
        val contentType = intent.getStringExtra(KEY_CONTENT_TYPE) ?: ""
        val file = OcrFileUtil.getSaveFile(this, contentType)
        FileOutputStream(file).use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        presenter.recognizeImage(file.absolutePath, contentType, "01", file.absolutePath) { info ->
            if (info == null) errorCount++
            info?.filePath = file.absolutePath // the photo the form uploads after recognition
            setResult(
                Activity.RESULT_OK, Intent()
                    .putExtra("fileType", contentType)
                    .putExtra("filePath", file.absolutePath)
                    .putExtra("pictureType", "02")
                    .putExtra("key_ali_ocr_info", info)
                    .putExtra("key_ali_ocr_error_count", errorCount)
            )
            finish()
        }
    }

    companion object {
        private const val REQUEST_CAPTURE = 1
        private const val KEY_CONTENT_TYPE = "contentType"
        private const val KEY_BUSINESS_NO = "businessNo"

        @JvmField
        val launcher = Launcher()
    }
}
