package com.rensarix.socialize

/**
 * The socialize service's paths (the boss circle: messages, replies, zan, reports). The tree names
 * none but the service's publish permission (/lzsvr-app-socialize/perm/queryPublishPerm); these
 * sit beside it.
 */
object ApiUrls {
    private const val BASE = "/lzsvr-app-socialize"

    fun messagePublish() = "$BASE/message/publish"
    fun messageReplyList() = "$BASE/message/replyList"
    fun messageDetail() = "$BASE/message/detail"
    fun homeMessageList() = "$BASE/message/homeList"
    fun bossMessageList() = "$BASE/message/bossList"
    fun bossDetail() = "$BASE/boss/detail"
    fun zanMessage() = "$BASE/message/zan"
    fun replyMessage() = "$BASE/message/reply"
    fun deleteReply() = "$BASE/message/deleteReply"
    fun deleteMessage() = "$BASE/message/delete"
    fun reportMessage() = "$BASE/message/report"
}
