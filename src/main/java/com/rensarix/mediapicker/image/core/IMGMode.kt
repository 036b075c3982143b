package com.rensarix.mediapicker.image.core

/**
 * The editing mode of the image view on the clip screen.
 */
enum class IMGMode {
    NONE, CLIP
}
