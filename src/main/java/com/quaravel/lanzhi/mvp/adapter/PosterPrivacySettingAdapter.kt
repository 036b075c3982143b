/*
 * Lists PrivacySettingBean options, each with a title and a brief, and puts a check mark (iv_gou)
 * on the one whose value equals selectedValue. The selection lives only in this adapter.
 * setSelectedValue changes it, and rows show the change the next time they are bound.
 */
package com.quaravel.lanzhi.mvp.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.data.bean.PrivacySettingBean

/**
 * 海报隐私设置适配器
 */
class PosterPrivacySettingAdapter(
    private var selectedValue: String?,
    data: MutableList<PrivacySettingBean>
) : BaseQuickAdapter<PrivacySettingBean, BaseViewHolder>(
    R.layout.item_poster_privacy_setting, data
) {

    init {
        // Registers parentLayout for the child-click callback, so a tap on a whole row reaches the
        // adapter's child click listener.
        addChildClickViewIds(R.id.parentLayout)
    }

    /**
     * 设置选中的值
     */
    fun setSelectedValue(value: String?) {
        // Only stores the value and does not refresh any rows; the caller must trigger a rebind
        // for the check marks to move.
        this.selectedValue = value
    }

    override fun convert(holder: BaseViewHolder, item: PrivacySettingBean) {
        holder.getView<TextView>(R.id.privacy_title).text = item.title
        holder.getView<TextView>(R.id.privacy_brief).text = item.brief
        // TextUtils.equals counts two nulls as equal, so with a null selectedValue, an item whose
        // value is also null is shown as checked.
        if (TextUtils.equals(item.value, selectedValue)) {
            holder.getView<View>(R.id.iv_gou).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.iv_gou).visibility = View.GONE
        }
    }
}
