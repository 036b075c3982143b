package com.rensarix.mediapicker.bean

/**
 * One crop ratio offered by the clip screen, as width and height parts ("16", "9").
 */
data class ClipBean(var width: String?, var height: String?) {
    var isSelected: Boolean = false
}
