/*
 * Renders up to two function-entry tool cards, each with a background image, a title and a
 * description. Text and colours come from the item's bt and ms parts. A bad colour string is
 * caught, so it never breaks the bind.
 */
package com.quaravel.lanzhi.mvp.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lib_bean.bean.FuntionEntryListInfo
import com.quaravel.libs.common.glide.ImageLoader

class LanzhiToolAdapter : BaseQuickAdapter<FuntionEntryListInfo.ContentBean, BaseViewHolder>(R.layout.item_lanzhi_tool) {
    private val httpPrefix: String="http"
    override fun convert(holder: BaseViewHolder, item: FuntionEntryListInfo.ContentBean) {
        val ivBg = holder.getView<ImageView>(R.id.ivBg)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val tvDes = holder.getView<TextView>(R.id.tvDes)
        // A value starting with "http" is loaded remotely with a rounded placeholder; any other
        // value is looked up as a drawable resource name in this package. A null or empty value
        // leaves the recycled image as it was.
        if (item.bjtlj.isNullOrEmpty().not()) {
            item.bjtlj?.let { bjlj ->
                if (bjlj.startsWith(httpPrefix)) {
                    ImageLoader.loadImageWithResource(bjlj, ivBg, R.drawable.bg_round_white_8)
                } else {
                    ivBg.setImageResource(context.resources.getIdentifier(bjlj, "drawable", context.packageName))
                }
            }
        }
        tvTitle.text = item.bt?.nr
        // Color.parseColor throws on a malformed colour string; the exception is logged and the
        // title keeps its current colour.
        try {
            tvTitle.setTextColor(Color.parseColor(item.bt?.sz))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tvDes.text = item.ms?.nr
        try {
            tvDes.setTextColor(Color.parseColor(item.ms?.sz))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Caps the visible rows at two whatever the data size, e.g. 4 items show 2 rows and 1 item
     * shows 1.
     */
    override fun getItemCount(): Int {
        return Math.min(2, super.getItemCount())
    }
}
