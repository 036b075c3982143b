/*
 * Renders stall manager menu entries, each a label with its icon drawn above the text. Only the
 * entry at position 3 can show a red dot, and only while a stored flag allows it. showPushRemind
 * lets the screen turn a push reminder layout on or off for a row that is already bound.
 */
package com.rensarix.lanzhi_mine.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.utils.KvStore
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.bean.MerchantStallManagerBean
import com.rensarix.lib_widget.view.PushRemindLayout

class MerchantStallManagerAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_merchant_stall_manager) {

    override fun convert(holder: BaseViewHolder, stall: Any) {
        convertStall(holder, stall as MerchantStallManagerBean)
    }

    /**
     * 绑定档口
     *
     * @param holder  BaseViewHolder
     * @param stall 档口内容
     */
    protected fun convertStall(holder: BaseViewHolder, stall: MerchantStallManagerBean) {

        val textView = holder.getView<TextView>(R.id.text)
        textView.text = stall.label
        textView.setCompoundDrawablesWithIntrinsicBounds(0, stall.icon, 0, 0)

        // Position 3 is the fourth entry in data. The flag is read on every bind with true as the
        // fallback, so the dot shows until false is stored. Every other row hides the dot
        // explicitly because recycled holders keep their last visibility.
        if (getItemPosition(stall) == 3) {
            val showRedDot = KvStore.getDefaultStore().getBoolean(
                "key_is_show_red_div_frg", true
            )
            if (showRedDot) {
                holder.getView<TextView>(R.id.red_log).visibility = View.VISIBLE
            } else {
                holder.getView<TextView>(R.id.red_log).visibility = View.GONE
            }
        } else {
            holder.getView<TextView>(R.id.red_log).visibility = View.GONE
        }

    }

    /**
     * getViewByPosition finds the layout only for a row currently bound on screen. Otherwise the
     * as? cast yields null and every call below does nothing. Hiding just sets GONE and leaves any
     * added remind views in place.
     */
    fun showPushRemind(position: Int, show: Boolean, remindText: String) {
        val pushMenu = getViewByPosition(position, R.id.layout_push_remind) as?PushRemindLayout;
        if (show) {
            pushMenu?.visibility = View.VISIBLE;
            pushMenu?.addRemindView(remindText);
        } else {
            pushMenu?.visibility = View.GONE;
        }
    }
}
