/*
 * Binds each CustomerRecommendItem into item_liuliang_customer_recommend, writing one sentence
 * into recommendText. convert hands every row to convertItem.
 */
package com.rensarix.lanzhi_liuliang.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensarix.lanzhi_liuliang.R
import com.rensarix.lanzhi_liuliang.bean.CustomerRecommendItem

/**
 * Adapter for X-家【】向你推荐了他
 */
class CustomerRecommendAdapter : BaseQuickAdapter<CustomerRecommendItem, BaseViewHolder>(R.layout.item_liuliang_customer_recommend) {
    
    override fun convert(holder: BaseViewHolder, item: CustomerRecommendItem) {
        convertItem(holder, item)
    }
    
    protected open fun convertItem(holder: BaseViewHolder, item: CustomerRecommendItem) {
        // The text is built from the sl count and the hylb category. For example, sl 3 and hylb
        // "餐饮" give "3家【餐饮】向你推荐了他".
        holder.setText(R.id.recommendText, "${item.sl}家【${item.hylb}】向你推荐了他")
    }
}
