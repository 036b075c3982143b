/*
 * Carries an xxid with string fields replyCount, zanCount and dzbs, each defaulting to empty.
 */
package com.rensarix.socialize.bean

data class SocialEvent(
    val xxid: String?,
    var replyCount: String = "",
    var zanCount: String = "",
    var dzbs: String = ""
)
