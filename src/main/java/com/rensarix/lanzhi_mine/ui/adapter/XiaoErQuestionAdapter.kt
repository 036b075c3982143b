/*
 * Lists question titles taken from each item's wtbt field, one row per item, with a divider under
 * every row except the last.
 */
package com.rensarix.lanzhi_mine.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.bean.XiaoErQuestionInfo

class XiaoErQuestionAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_xiaoer_question) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        convertQuestion(helper, item as XiaoErQuestionInfo)
    }

    /**
     * 绑定问题标题，最后一项隐藏分割线
     *
     * @param helper BaseViewHolder
     * @param item   XiaoErQuestionInfo
     */
    protected fun convertQuestion(
        helper: BaseViewHolder,
        item: XiaoErQuestionInfo
    ) {
        helper.setText(R.id.tv_question_title, item.wtbt)
        helper.getView<View>(R.id.view_divider).visibility =
            if (helper.adapterPosition == data.size - 1) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
    }
}
