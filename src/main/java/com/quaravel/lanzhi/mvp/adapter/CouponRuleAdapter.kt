/*
 * Shows each string of the list given to the constructor as the rule text of one row; that list
 * becomes the adapter's data.
 */
package com.quaravel.lanzhi.mvp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R

/**
 * 优惠券使用规则列表适配器
 */
class CouponRuleAdapter(list: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.lanzhi_zhidao_coupon_rule_item, list) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_rule, item)
    }
}
