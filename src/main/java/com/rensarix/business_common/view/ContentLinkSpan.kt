/*
 * Clickable span for the body text: a tap opens CustomWebViewActivity through RouterUtils with
 * tzlj as "url", and does nothing when tzlj is null or empty.
 */
package com.rensarix.business_common.view

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.quaravel.lib_bean.bean.main.AgreementLink
import com.quaravel.libs.common.utils.RouterUtils

class ContentLinkSpan(private val link: AgreementLink) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (!link.tzlj.isNullOrEmpty()) {
            RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                .withString("url", link.tzlj).navigation()
        }
    }

    /**
     * Does not call super, so the default link styling is replaced: color "#1882FB", no underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#1882FB")
        ds.isUnderlineText = false
    }
}
