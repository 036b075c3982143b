/*
 * Binds each HomeHotBean to the item_device_banner layout used by the home screen's hot banner.
 */
package com.quaravel.wallet.laijc.ui.main.fragment

import android.widget.ImageView
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.wallet.laijc.R
import com.rensarix.lanzhi_home.bean.HomeHotBean

internal class HotBannerAdapter : com.zhpan.bannerview.BaseBannerAdapter<HomeHotBean>() {
    override fun bindData(holder: com.zhpan.bannerview.BaseViewHolder<HomeHotBean>, data: HomeHotBean, position: Int, pageSize: Int) {
        // cjzt "1" selects ycjtpUrl; any other value, null included, selects wcjtpUrl.
        val url = if (data.cjzt == "1") data.ycjtpUrl else data.wcjtpUrl
        ImageLoader.loadImageWithPlaceholder(url, holder.findViewById<ImageView>(R.id.imageView))
    }
    override fun getLayoutId(viewType: Int): Int = R.layout.item_device_banner
}
