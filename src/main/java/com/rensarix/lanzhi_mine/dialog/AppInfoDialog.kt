/*
 * Shows a dialog with diagnostic text: the app version name and code, a fixed Sha1 string, the CPU
 * ABI, and the registration ids from the two push SDKs. The capture button draws that text view
 * into a bitmap, saves it to the shared image store as a JPEG, shows a success or failure toast
 * and then closes the dialog. Saving uses MediaStore.Images.Media.insertImage below Android Q and
 * a ContentResolver insert plus an output stream from Q on.
 */
package com.rensarix.lanzhi_mine.dialog

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.quaravel.libs.common.utils.AppVersionUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.push.jpush.JPushManager
import com.rensarix.lanzhi_mine.R
import com.igexin.sdk.PushManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AppInfoDialog(context: Context) : AppCompatDialog(context, R.style.common_dialog_style) {
    companion object {
        fun show(context: Context) {
            AppInfoDialog(context).show()
        }
    }

    init {
        setContentView(R.layout.dialog_app_info_layout)
        // trimIndent removes the raw string's common leading indentation, so each field starts at
        // the left edge.
        findViewById<TextView>(R.id.tvContent)?.text = """
            版本号：${AppVersionUtils.getVersionName(context)}
            版本码：${AppVersionUtils.getVersionCode(context)}
            Sha1：1843a47dbe2233e9bac0ce1bf4e346a097873e2a
            架构：${Build.CPU_ABI}
            极光id：${JPushManager.getRegistrationId(context)}
            个推id：${PushManager.getInstance().getClientid(context)}
            """.trimIndent()
        findViewById<TextView>(R.id.btnConfirm)?.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.btnCapture)?.setOnClickListener {
            // The capture runs before dismiss while the view is still laid out, because its
            // measured size sets the bitmap size.
            captureView()
            dismiss()
        }
    }

    private fun captureView() {
        val view = findViewById<View>(R.id.tvContent) ?: return
        // RGB_565 stores no alpha, so transparent areas of the view come out opaque in the JPEG.
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.RGB_565)
        Canvas(bitmap).apply {
            view.draw(this)
        }
        val fileName =
            "Capture_" + SimpleDateFormat("yyyy-MM-dd_hh-mm-ss", Locale.CHINA).format(Date())
                .toString() + ".jpg"
        if (saveBitmap(view.context, bitmap, fileName, view.context.getString(R.string.text_capture_desc))) {
            ToastUtils.showToast(view.context.getString(R.string.text_capture_success))
        } else {
            ToastUtils.showToast(view.context.getString(R.string.text_capture_failed))
        }
        // The bitmap is only used for this one save, so it is recycled right after the toast.
        bitmap.recycle()
    }

    @Suppress("DEPRECATION")
    private fun saveBitmap(context: Context, bmp: Bitmap, name: String, description: String): Boolean {
        // Below Q, insertImage returns the new image's URI string, and a null or empty result
        // counts as failure.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.insertImage(context.contentResolver, bmp, name, description).let {
                if (!it.isNullOrEmpty()) {
                    return true
                }
            }
            return false
        }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.DESCRIPTION, description)
        }
        // A null URI from insert means no row was created, so false is returned. Otherwise the
        // result is whatever compress returns when it writes the JPEG at quality 90.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        return context.contentResolver.openOutputStream(uri).use { output ->
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, output)
        }
    }
}
