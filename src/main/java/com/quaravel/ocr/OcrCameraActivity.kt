package com.quaravel.ocr

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.rensarix.mediapicker.ui.CameraXActivity
import java.io.File

/**
 * The OCR photo screen OcrManager.startOcrCamera opens when ocrqx is "1": takes the photo with the
 * picker's camera (CameraXActivity), copies it to "outputFilePath" and returns "contentType" (the
 * OCR photo type), "filePath" and "pictureType" ("01", taken by camera) to the caller, which then
 * recognizes the saved image. Closes without a result when the shot is cancelled.
 */
class OcrCameraActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startActivityForResult(Intent(this, CameraXActivity::class.java), REQUEST_CAPTURE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val taken = data?.getStringExtra("outputFilePath")
        val outputFilePath = intent.getStringExtra("outputFilePath")
        if (requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK && taken != null && outputFilePath != null) {
            File(taken).copyTo(File(outputFilePath), true)
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("contentType", intent.getStringExtra("contentType"))
                    .putExtra("filePath", outputFilePath)
                    .putExtra("pictureType", "01")
            )
        }
        finish()
    }

    companion object {
        private const val REQUEST_CAPTURE = 1
    }
}
