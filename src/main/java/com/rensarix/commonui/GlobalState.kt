package com.rensarix.commonui

/**
 * Process-wide single instance; the tag is an empty string until setCurrentTag is first called.
 */
object GlobalState {
    // 共享状态，保存当前 Tag
    private var currentTag: String = ""  // 默认值设置为空字符串

    // 获取当前 Tag
    fun getCurrentTag(): String {
        return currentTag
    }

    // 设置当前 Tag
    fun setCurrentTag(tag: String) {
        currentTag = tag
    }
}
