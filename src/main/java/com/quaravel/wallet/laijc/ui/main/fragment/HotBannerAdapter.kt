package com.quaravel.wallet.laijc.ui.main.fragment

import android.widget.ImageView
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.wallet.laijc.R
import com.rensarix.lanzhi_home.bean.HomeHotBean

internal class HotBannerAdapter : com.zhpan.bannerview.a_2<HomeHotBean>() {
    override fun a(holder: com.zhpan.bannerview.b_2<HomeHotBean>, data: HomeHotBean, position: Int, pageSize: Int) {
        val url = if (data.cjzt == "1") data.ycjtpUrl else data.wcjtpUrl
        ImageLoader.loadImage(url, holder.a(R.id.imageView) as ImageView)
    }
    override fun a(viewType: Int): Int = R.layout.item_device_banner
}
