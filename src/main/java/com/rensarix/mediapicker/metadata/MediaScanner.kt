/*
 * Scans MediaStore for images, plus videos unless mediaType is 1, on one background thread. It
 * merges them newest first by add time and hands the albums to the callback on that thread. The
 * first album holds all items, followed by one album per parent folder name. mediaList is replaced
 * under its own lock with the same merged list, and release empties it.
 */
package com.rensarix.mediapicker.metadata

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.rensarix.mediapicker.entity.AlbumEntity
import com.rensarix.mediapicker.entity.MediaEntity
import com.rensarix.mediapicker.entity.PickerConfig
import java.util.concurrent.Executors

/**
 * Reads the device's images (and videos unless PickerConfig.mediaType is 1) from MediaStore,
 * newest first, on a background thread, and groups them into albums by folder. The first album
 * holds every item. mediaList keeps the full list for the preview screen.
 */
object MediaScanner {

    /**
     * A single thread runs scans one after another, so two scans never fill mediaList at once.
     */
    private val executor = Executors.newSingleThreadExecutor()

    val mediaList: MutableList<MediaEntity> = ArrayList()

    fun scanAlbums(context: Context, callback: (MutableList<AlbumEntity>) -> Unit) {
        val appContext = context.applicationContext
        executor.execute {
            val medias = ArrayList<MediaEntity>()
            medias.addAll(query(appContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg"))
            if (PickerConfig.mediaType != 1) {
                medias.addAll(query(appContext, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4"))
            }
            // Each query is already ordered, but the merged image and video lists need one more
            // sort.
            medias.sortByDescending { it.addTime }
            val albums = ArrayList<AlbumEntity>()
            if (medias.isNotEmpty()) {
                albums.add(AlbumEntity(medias.size, "所有照片", ArrayList(medias)))
                // Items with no path or no parent folder share one album with an empty name.
                // groupBy keeps the order in which folders first appear, so each folder is placed
                // by its newest item.
                medias.groupBy { it.path?.let { p -> java.io.File(p).parentFile?.name } ?: "" }
                    .forEach { (name, list) -> albums.add(AlbumEntity(list.size, name, list.toMutableList())) }
            }
            synchronized(mediaList) {
                mediaList.clear()
                mediaList.addAll(medias)
            }
            // Runs on the scanning thread, so a callback that touches views must switch to the
            // main thread itself.
            callback(albums)
        }
    }

    private fun query(context: Context, contentUri: Uri, defaultMime: String): List<MediaEntity> {
        val result = ArrayList<MediaEntity>()
        val cursor: Cursor = context.contentResolver.query(
            contentUri, null, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC"
        ) ?: return result
        cursor.use {
            while (it.moveToNext()) {
                val id = long(it, MediaStore.MediaColumns._ID)
                // Missing or null columns come back as null text or 0 through string() and long();
                // images have no duration column and so get 0.
                result.add(
                    MediaEntity(
                        name = string(it, MediaStore.MediaColumns.DISPLAY_NAME),
                        path = string(it, MediaStore.MediaColumns.DATA),
                        uri = ContentUris.withAppendedId(contentUri, id),
                        size = long(it, MediaStore.MediaColumns.SIZE),
                        mimeType = string(it, MediaStore.MediaColumns.MIME_TYPE) ?: defaultMime,
                        addTime = long(it, MediaStore.MediaColumns.DATE_ADDED),
                        duration = long(it, "duration"),
                        width = long(it, MediaStore.MediaColumns.WIDTH).toInt(),
                        height = long(it, MediaStore.MediaColumns.HEIGHT).toInt()
                    )
                )
            }
        }
        return result
    }

    private fun string(cursor: Cursor, column: String): String? {
        val i = cursor.getColumnIndex(column)
        return if (i >= 0) cursor.getString(i) else null
    }

    private fun long(cursor: Cursor, column: String): Long {
        val i = cursor.getColumnIndex(column)
        return if (i >= 0 && !cursor.isNull(i)) cursor.getLong(i) else 0L
    }

    /** Drops the scanned list once the picker closes. */
    fun release() {
        synchronized(mediaList) { mediaList.clear() }
    }
}
