package com.rensarix.mediapicker.bean

import java.io.Serializable

/**
 * 裁剪比例：宽 : 高（如 "16" : "9"）；宽或高为空或 0 时为自由裁剪
 */
class ClipBean(var width: String?, var height: String?) : Serializable
