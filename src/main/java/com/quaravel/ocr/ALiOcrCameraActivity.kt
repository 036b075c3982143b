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
 * The OCR photo screen OcrManager.startOcrCamera opens when ocrqx is "2": takes the photo with the
 * device's camera app, has the server recognize it (ALiOcrPresenter) and returns the result as
 * "key_ali_ocr_info" with "fileType" (the OCR photo type), "filePath", "pictureType" ("01", taken by
 * camera) and "key_ali_ocr_error_count" (the caller's count, one more after a failed recognition).
 */
class ALiOcrCameraActivity : AppCompatActivity() {

    class Launcher {
        fun launch(activity: Activity, contentType: String, errorCount: Int, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, ALiOcrCameraActivity::class.java)
                    .putExtra("contentType", contentType)
                    .putExtra("errorCount", errorCount),
                requestCode
            )
        }
    }

    private val presenter = ALiOcrPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.setLifecycleOwner(this)
        if (savedInstanceState != null) return
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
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
        if (requestCode != REQUEST_CAPTURE || resultCode != Activity.RESULT_OK || photo == null) {
            finish()
            return
        }
        val contentType = intent.getStringExtra("contentType") ?: "general"
        val file = OcrFileUtil.getSaveFile(this, "ali_ocr_$contentType")
        FileOutputStream(file).use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        presenter.recognizeImage(file.absolutePath, contentType, "01", file.absolutePath) { info ->
            var errorCount = intent.getIntExtra("errorCount", 1)
            info?.filePath = file.absolutePath
            if (info == null) {
                errorCount++
                ToastUtils.showToast("识别失败，请重新拍摄")
            }
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("key_ali_ocr_info", info)
                    .putExtra("fileType", contentType)
                    .putExtra("filePath", file.absolutePath)
                    .putExtra("pictureType", "01")
                    .putExtra("key_ali_ocr_error_count", errorCount)
            )
            finish()
        }
    }

    companion object {
        private const val REQUEST_CAPTURE = 1

        @JvmField
        val launcher = Launcher()
    }
}
