/*
 * Binds ranked rows of FoodXsMsgInfo.DishesXsMsgBean, showing a rank badge coloured by position,
 * an image, two sales figures ordered by FoodSalesMsgActivity.sortType, and a check icon.
 * selectedCode is shared by all rows and controls whether the check icons are visible. Changing it
 * rebinds every row. Taps on tv_check reach the base adapter's child-click listener.
 */
package com.rensarix.lanzhi_home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.glide.ImageLoader
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.FoodXsMsgInfo
import com.rensarix.lanzhi_home.view.activity.FoodSalesMsgActivity

/**
 * 畅销菜品adapter
 */
class DishesXsAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_dis_xs_layout, null) {
    /**
     * The value "0" hides the check icon on every row, and any other value shows it.
     */
    private var selectedCode = "0"

    init {
        addChildClickViewIds(R.id.tv_check)
    }

    fun setSelectedCode(selectedCode: String) {
        this.selectedCode = selectedCode
        notifyDataSetChanged()
    }

    fun getSelectedCode(): String {
        return selectedCode
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items must be DishesXsMsgBean, otherwise the cast throws ClassCastException.
        val xsDishbean = item as FoodXsMsgInfo.DishesXsMsgBean
        holder.setText(R.id.tv_name, xsDishbean.cpmch)
        // getItemPosition is zero-based, so the first item shows rank 1. The 100th and later items
        // have their badge hidden.
        val pos = getItemPosition(item) + 1
        if (pos > 99) {
            holder.setGone(R.id.tv_xh, true)
        } else {
            when (pos) {
                1 -> {
                    holder.setBackgroundResource(R.id.tv_xh, R.drawable.bg_red_4_0_dp)
                }
                2 -> {
                    holder.setBackgroundResource(R.id.tv_xh, R.drawable.bg_org_4_0_dp)
                }
                3 -> {
                    holder.setBackgroundResource(R.id.tv_xh, R.drawable.bg_yellew_4_0_dp)
                }
                else -> {
                    holder.setBackgroundResource(R.id.tv_xh, R.drawable.bg_grey_4_0_4dp)
                }
            }
            holder.setText(R.id.tv_xh, pos.toString() + "")
            holder.setGone(R.id.tv_xh, false)
        }
        ImageLoader.loadImageWithResource(xsDishbean.tpUrl, holder.getView<ImageView>(R.id.iv_food), R.drawable.common_shape_gray_round4)
        // When sortType is "1", quantity goes on the left and amount on the right. Any other value
        // swaps them.
        if (FoodSalesMsgActivity.sortType == "1") {
            holder.setText(R.id.tv_left, "销售量   "+xsDishbean.xssl)
            holder.setText(R.id.tv_right, "销售额 ¥"+xsDishbean.xsje)
        } else {
            holder.setText(R.id.tv_left, "销售额 ¥"+xsDishbean.xsje)
            holder.setText(R.id.tv_right, "销售量   "+xsDishbean.xssl)
        }

        if (selectedCode == "0") {
            holder.setGone(R.id.tv_check, true)
        } else {
            holder.setGone(R.id.tv_check, false)
        }
        // Rows with isTj set show tv_tj_log and a fixed icon whatever their check value is. Other
        // rows show checked or normal icons according to check.
        if (xsDishbean.isTj) {
            holder.setImageResource(R.id.tv_check, R.drawable.log_yq_no_check)
            holder.setGone(R.id.tv_tj_log, false)
        } else {
            holder.setGone(R.id.tv_tj_log, true)
            if (xsDishbean.check) {
                holder.setImageResource(R.id.tv_check, R.drawable.log_yq_check)
            } else {
                holder.setImageResource(R.id.tv_check, R.drawable.log_yq_nor)
            }
        }
    }
}
