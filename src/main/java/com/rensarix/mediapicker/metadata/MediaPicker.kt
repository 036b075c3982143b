package com.rensarix.mediapicker.metadata

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.rensarix.mediapicker.bean.ClipBean
import com.rensarix.mediapicker.entity.MediaEntity
import com.rensarix.mediapicker.entity.PickerConfig
import com.rensarix.mediapicker.ui.MediaPickActivity

/**
 * Entry point of the media picker. Options are kept in PickerConfig until the picker closes;
 * the picked items come back in the caller's onActivityResult under "select_result".
 * Kotlin calls it as MediaPicker.setMaxCount(1).start(activity, code), Java as
 * MediaPicker.INSTANCE.setMaxCount(1).start(activity, code).
 */
object MediaPicker {

    const val EXTRA_RESULT = "select_result"

    var defaultErrorMessage: String = ""
        private set

    fun setMaxCount(count: Int): MediaPicker {
        PickerConfig.maxCount = count
        return this
    }

    fun setMediaType(type: Int): MediaPicker {
        PickerConfig.mediaType = type
        return this
    }

    /** A ratio above 0 switches to single-image mode: a tap sends the image to clipping. */
    fun setAspectRatio(ratio: Float): MediaPicker {
        PickerConfig.thumbScale = ratio
        return this
    }

    fun setColumnCount(count: Int): MediaPicker {
        PickerConfig.columnCount = count
        return this
    }

    fun setShowCamera(show: Boolean): MediaPicker {
        PickerConfig.cameraEnabled = show
        return this
    }

    /** The clip ratios offered on the clip screen. */
    fun setClipList(list: List<ClipBean>?): MediaPicker {
        PickerConfig.clipList = list?.toMutableList() ?: mutableListOf()
        return this
    }

    fun setDefaultErrorMessage(message: String): MediaPicker {
        defaultErrorMessage = message
        return this
    }

    fun start(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent(activity, MediaPickActivity::class.java), requestCode)
    }

    /** The picked items, or null when the picker was closed without a result. */
    @JvmStatic
    fun getResult(data: Intent?): ArrayList<MediaEntity>? {
        return data?.getParcelableArrayListExtra(EXTRA_RESULT)
    }

    /** Deletes the photos the picker took or clipped. */
    fun clearCache(context: Context) {
        StorageDirHelper.getPhotoDir(context).listFiles()?.forEach { it.delete() }
    }
}
