/*
 * Copies an image file into the device's shared photo collection. The file is decoded to a Bitmap,
 * and the API level picks the storage route. Below Android 10 the legacy insertImage call stores
 * it. From Android 10 on, a MediaStore row is created first and the pixels are written into it as
 * JPEG.
 */
package com.quaravel.libs.common.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils

/**
 * 图片保存工具。
 */
object BitmapSaver {

    /**
     * Any failure is swallowed and the caller gets no result. An unreadable file makes decodeFile
     * return null, and nothing is saved.
     */
    fun saveBitmapToGallery(context: Context, filePath: String, fileName: String, desc: String) {
        try {
            // Because of the early return, a file that fails to decode leaves nothing to recycle.
            val bitmap = BitmapFactory.decodeFile(filePath) ?: return
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Android 10 以下（API 29）使用旧方式
                val url = MediaStore.Images.Media.insertImage(
                    context.contentResolver, bitmap, fileName, desc
                )
                if (TextUtils.isEmpty(url)) {
                }
            } else {
                // Android 10+（API 29+）— 使用 MediaStore
                val contentValues = ContentValues()
                // Only the display name and description are set; MediaStore fills in the remaining
                // columns of the new row.
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                contentValues.put(MediaStore.Images.Media.DESCRIPTION, desc)
                val uri = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
                // A null uri from insert means no row was created, so nothing is written but the
                // bitmap is still recycled.
                uri?.let { imageUri ->
                    context.contentResolver.openOutputStream(imageUri).use { outputStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream!!)
                    }
                }
            }
            // Recycling frees the pixel memory once the save attempt is done. The bitmap must not
            // be touched after this.
            bitmap.recycle()
        } catch (e: Exception) {
            // 静默处理异常
        }
    }
}
