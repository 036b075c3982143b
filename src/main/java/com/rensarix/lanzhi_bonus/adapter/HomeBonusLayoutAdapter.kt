/*
 * Binds each entry item to a home bonus card: an icon, a background image, a title, a description
 * and a rounded button, all styled from strings the server sends. convert hands each row to the
 * convertEntry extension. It first clears the icon. The background placeholder depends on which
 * route keyword gnlj contains, and the first match wins. Each color is parsed in its own try
 * block, so one bad color string changes only that view and not the others.
 */
package com.rensarix.lanzhi_bonus.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lib_bean.bean.FuntionEntryListInfo
import com.quaravel.libs.common.glide.ImageLoader
import com.rensarix.lanzhi_bonus.R
import com.rensarix.lib_widget.utils.DensityUtils
import com.noober.background.drawable.DrawableCreator

class HomeBonusLayoutAdapter: BaseQuickAdapter<FuntionEntryListInfo.ContentBean, BaseViewHolder>(R.layout.item_home_bonus_layout) {
    /**
     * Any tplj that starts with this prefix, including https, is loaded as a URL. Any other
     * non-empty value is looked up as the name of a local drawable.
     */
    private val httpPrefix= "http"

    override fun convert(holder: BaseViewHolder, item: FuntionEntryListInfo.ContentBean) {
        holder.convertEntry(item)
    }

    /**
     * 转换并填充入口视图
     */
    private fun BaseViewHolder.convertEntry(item: FuntionEntryListInfo.ContentBean) {
        val icon = getView<ImageView>(R.id.iv_tb)        // 图标
        val titleText = getView<TextView>(R.id.tv_bt)    // 标题
        val descText = getView<TextView>(R.id.tv_ms)     // 描述
        val buttonText = getView<TextView>(R.id.tv_btn)  // 按钮文本

        // 图标资源：网络地址或本地 drawable 名称
        icon.setImageDrawable(null)
        // Holders are recycled and the icon was just cleared, so an item whose tplj is null or
        // empty shows no icon instead of the previous row's icon.
        item.tplj?.takeIf { it.isNotEmpty() }?.run {
            item.tplj?.let { path ->
                if(path.startsWith(httpPrefix)){
                    ImageLoader.loadImageWithResource(path, icon, R.mipmap.icon_norm_log)
                }else{
                    // getIdentifier returns 0 when no drawable with this name exists in the app
                    // package.
                    icon.setImageResource(context.resources.getIdentifier(path,"drawable", context.packageName))
                }
            }
        }

        when {
            (item.gnlj ?: "").contains("BonusCashPage") -> ImageLoader.loadImageWithResource(item.bjtlj?:"", getView<ImageView>(R.id.bg_img), R.drawable.bonus_bg_tx)
            (item.gnlj ?: "").contains("BigQuanPage") -> ImageLoader.loadImageWithResource(item.bjtlj?:"", getView<ImageView>(R.id.bg_img), R.drawable.bonus_bg_kh)
            (item.gnlj ?: "").contains("lanzhiMall") -> ImageLoader.loadImageWithResource(item.bjtlj?:"", getView<ImageView>(R.id.bg_img), R.drawable.bonus_bg_sp)
            (item.gnlj ?: "").contains("deviceCenterPage") -> ImageLoader.loadImageWithResource(item.bjtlj?:"", getView<ImageView>(R.id.bg_img), R.drawable.bonus_bg_ll)
            else -> ImageLoader.loadImageWithResource(item.bjtlj?:"", getView<ImageView>(R.id.bg_img), R.mipmap.itme_norm_bg)
        }

        // 标题
        titleText.text = item.bt?.nr
        try {
            // Color.parseColor throws on a null or malformed string. The catch keeps the title's
            // current color and lets the rest of the binding continue.
            titleText.setTextColor(Color.parseColor(item.bt?.sz))
        }catch (e: Exception){
            e.printStackTrace()
        }

        // 描述
        descText.text = item.ms?.nr
        try {
            descText.setTextColor(Color.parseColor(item.ms?.sz))
        }catch (e: Exception){
            e.printStackTrace()
        }

        // 按钮文本、颜色和背景
        buttonText.text = item.an?.nr
        try {
            // The button text takes its color from wzsz, while bjsz below sets the button fill.
            buttonText.setTextColor(Color.parseColor(item.an?.wzsz))
        }catch (e: Exception){
            e.printStackTrace()
        }
        try {
            buttonText.background = DrawableCreator.Builder().run {
                // The 14dp radius is converted to pixels, so the button corners look the same
                // across screen densities.
                setCornersRadius(DensityUtils.dp2px(context, 14f).toFloat())
                // If bjsz fails to parse, build is never reached and the button keeps its existing
                // background.
                setSolidColor(Color.parseColor(item.an?.bjsz))
                build()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

}
