/*
 * Serializable holder pairing an album name and count with its media list.
 */
package com.rensarix.mediapicker.entity

import java.io.Serializable

data class AlbumEntity(var mCount: Int = 0, var name: String = "", var mImageList: MutableList<MediaEntity> = arrayListOf()) :
    Serializable {

}
