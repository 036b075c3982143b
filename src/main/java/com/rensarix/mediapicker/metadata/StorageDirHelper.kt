package com.rensarix.mediapicker.metadata

import android.content.Context
import java.io.File

/**
 * Where the picker writes photos it takes or crops: a "photos" folder in the app's external
 * pictures directory, or in its files directory when there is no external storage.
 */
object StorageDirHelper {

    @JvmStatic
    fun getPhotoDir(context: Context): File {
        val base = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES) ?: context.filesDir
        return File(base, "photos").apply { mkdirs() }
    }
}
