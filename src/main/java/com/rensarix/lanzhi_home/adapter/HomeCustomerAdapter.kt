/*
 * Binds a HomeCustomerBean into a customer row. Each optional tag is hidden when its source field
 * is null or empty, or when its flag is false. Items must be HomeCustomerBean, otherwise the cast
 * throws.
 */
package com.rensarix.lanzhi_home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.HomeCustomerBean

class HomeCustomerAdapter : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_liuliang_store_custom) {

    override fun convert(holder: BaseViewHolder, item: Any?) {
        val customer=item as HomeCustomerBean

        ImageLoader.loadImageWithResource(customer .tx,holder.getView<ImageView>(R.id.iconImg),R.mipmap.liuliang_list_default_header)
        holder.setText(R.id.nameText,customer.getName())
        // startImg is taken from the lanzhi_liuliang module's R, not from this module's R.
        holder.setGone(com.rensarix.lanzhi_liuliang.R.id.startImg,!customer.isStar)
        holder.setGone(R.id.abilityText,customer.xfnl==null||customer.xfnl.isEmpty())
        // The text is set even when the view is hidden, so a null xfnl produces "消费能力 null" inside
        // a gone view.
        holder.setText(R.id.abilityText,"消费能力 "+customer.xfnl)

        holder.setGone(R.id.recommendText,customer.tjzs==null||customer.tjzs.isEmpty())
        holder.setText(R.id.recommendText,"推荐指数 "+customer.tjzs)

        holder.setGone(R.id.redText,customer.yxzj==null||customer.yxzj.isEmpty())
        // yxzj is passed through AmountFormatter.formatDoubleString before it is wrapped in the
        // label.
        holder.setText(R.id.redText,"本店可用"+ AmountFormatter.formatDoubleString(customer.yxzj)+"元")

        holder.setGone(R.id.vipText,!customer.isVip)

        // zjddsj is parsed with the pattern "yyyy/MM/dd HH:mm:ss", and only its hour and minute
        // are shown.
        holder.setText(R.id.timeText,"最近到店 "+DateUtils2.convertDateString(customer.zjddsj,"yyyy/MM/dd HH:mm:ss","HH:mm"))


    }
}
