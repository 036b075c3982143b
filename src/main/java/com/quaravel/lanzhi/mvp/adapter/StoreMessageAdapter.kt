/*
 * Binds poster message rows. It shows the message text, the sent and read counts, an optional send
 * date and an optional poster image. The date and the image each hide their view when their source
 * string is empty, so reused rows don't carry stale content.
 */
package com.quaravel.lanzhi.mvp.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lib_bean.bean.lanzhi.MemberPosterMessageInfo
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.utils.DateUtils2

class StoreMessageAdapter :
    BaseQuickAdapter<MemberPosterMessageInfo.MemberPosterMessageBean, BaseViewHolder>(R.layout.item_store_message) {

    override fun convert(holder: BaseViewHolder, item: MemberPosterMessageInfo.MemberPosterMessageBean) {
        holder.apply {
            setText(R.id.tv_content, item.xxnr)
            setText(R.id.tv_send_count, "发给了" + item.fsl + "位顾客")
            setText(R.id.tv_look_count, item.ydl.toString() + "人看了")
            val previewTime =
                getView<TextView>(R.id.tv_time)
            // fssj is parsed with the full date-time pattern and re-rendered as a date only. The
            // time part is dropped from the display.
            if (!TextUtils.isEmpty(item.fssj)) {
                previewTime.visibility = View.VISIBLE
                previewTime.text =
                    DateUtils2.convertDateString(item.fssj, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd")
            } else {
                // INVISIBLE rather than GONE keeps the time slot's space, so the row layout
                // doesn't shift for messages without a send time.
                previewTime.visibility = View.INVISIBLE
            }
            // When zpurl is present the poster view is made visible again before loading, with a
            // gray rounded shape as placeholder. Otherwise it is collapsed with GONE.
            if (!TextUtils.isEmpty(item.zpurl)) {
                holder.setVisible(R.id.riv_poster, true)
                ImageLoader.loadImageWithResource(
                    item.zpurl,
                    getView(R.id.riv_poster),
                    R.drawable.common_shape_gray_round4
                )
            } else {
                holder.setGone(R.id.riv_poster, true)
            }
        }
    }
}
