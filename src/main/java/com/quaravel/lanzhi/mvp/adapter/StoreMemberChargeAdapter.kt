/*
 * Binds MemberChargeBean rows. It loads the avatar from txUrl, with the default header image as
 * the placeholder, and shows the getName() result and the phone. It then sets two tags, a
 * consumption-frequency tag and a stored-value tag, each with a high or low icon.
 */
package com.quaravel.lanzhi.mvp.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.data.bean.MemberChargeBean
import com.quaravel.libs.common.glide.ImageLoader

class StoreMemberChargeAdapter :
    BaseQuickAdapter<MemberChargeBean, BaseViewHolder>(R.layout.item_store_member_card_charge_list) {

    override fun convert(holder: BaseViewHolder, item: MemberChargeBean) {
        holder.apply {
            ImageLoader.loadImageWithResource(
                item.txUrl,
                getView(R.id.iconImg),
                R.drawable.ic_default_header
            )
            setText(R.id.nickName, item.getName())
            setText(R.id.phoneText, item.phone)
            val frequencyText = getView<TextView>(R.id.frequencyText)
            // Whether the tag is shown depends on xfbq being non-empty, while its wording and icon
            // come from isHighFrequency. Both are written on every bind, so a reused row is fully
            // overwritten.
            setGone(R.id.frequencyText, item.xfbq.isNullOrEmpty())
            frequencyText.text = if (item.isHighFrequency) "高频消费" else "低频消费"
            val frequencyDrawable =
                if (item.isHighFrequency) R.drawable.ic_member_level_high else R.drawable.ic_member_level_low
            frequencyText.setCompoundDrawablesWithIntrinsicBounds(frequencyDrawable, 0, 0, 0)

            val quotaText = getView<TextView>(R.id.quotaText)
            // The same pattern applies here: czbq controls visibility, and isHighQuota picks the
            // text and the high or low icon.
            setGone(R.id.quotaText, item.czbq.isNullOrEmpty())
            quotaText.text = if (item.isHighQuota) "高额储值" else "低额储值"

            val quotaDrawable =
                if (item.isHighQuota) R.drawable.ic_member_level_high else R.drawable.ic_member_level_low
            quotaText.setCompoundDrawablesWithIntrinsicBounds(quotaDrawable, 0, 0, 0)
        }
    }
}
