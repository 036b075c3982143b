package com.rensarix.mediapicker.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import com.rensarix.mediapicker.metadata.ActivityHelper
import com.rensarix.mediapicker.metadata.StorageDirHelper
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * The picker's camera tile: takes a photo with the device's camera app and returns the saved
 * file as "outputFilePath" ("isVideo" false). Closes without a result when there is no camera
 * app or the shot is cancelled.
 */
class CameraXActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (capture.resolveActivity(packageManager) == null) {
            ActivityHelper.showToast(this, "没有可用的相机")
            finish()
            return
        }
        startActivityForResult(capture, REQUEST_CAPTURE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val photo = data?.extras?.get("data") as? Bitmap
        if (requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK && photo != null) {
            val file = File(StorageDirHelper.getPhotoDir(this), "${UUID.randomUUID()}.jpg")
            FileOutputStream(file).use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("outputFilePath", file.absolutePath).putExtra("isVideo", false)
            )
        }
        finish()
    }

    companion object {
        private const val REQUEST_CAPTURE = 1
    }
}
