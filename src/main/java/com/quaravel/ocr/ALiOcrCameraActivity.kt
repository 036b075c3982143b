package com.quaravel.ocr

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.mediapicker.ui.CameraXActivity

/**
 * The OCR photo screen OcrManager.startOcrCamera opens when ocrqx is "2": takes the photo with the
 * picker's camera (CameraXActivity), has the server recognize it (ALiOcrPresenter) and returns the
 * result as "key_ali_ocr_info" with "fileType" (the OCR photo type), "filePath", "pictureType" ("01",
 * taken by camera) and "key_ali_ocr_error_count" (the caller's count, one more after a failed
 * recognition).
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
        if (savedInstanceState == null) {
            startActivityForResult(Intent(this, CameraXActivity::class.java), REQUEST_CAPTURE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val path = data?.getStringExtra("outputFilePath")
        if (requestCode != REQUEST_CAPTURE || resultCode != Activity.RESULT_OK || path == null) {
            finish()
            return
        }
        val contentType = intent.getStringExtra("contentType") ?: "general"
        presenter.recognizeImage(path, contentType, "01", path) { info ->
            var errorCount = intent.getIntExtra("errorCount", 1)
            info?.filePath = path
            if (info == null) {
                errorCount++
                ToastUtils.showToast("识别失败，请重新拍摄")
            }
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("key_ali_ocr_info", info)
                    .putExtra("fileType", contentType)
                    .putExtra("filePath", path)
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
