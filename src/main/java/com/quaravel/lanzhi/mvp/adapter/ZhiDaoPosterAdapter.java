/*
 * Binds poster banner pages. Like and view counts are compacted by AmountFormatter.formatWan and
 * upper-cased, and the poster image source depends on whether the item is in demo mode.
 */
package com.quaravel.lanzhi.mvp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.quaravel.lanzhi.R;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo;
import com.quaravel.libs.common.glide.ImageLoader;
import com.quaravel.libs.common.utils.AmountFormatter;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * @description: 海报banner适配器
 */
public class ZhiDaoPosterAdapter extends BaseBannerAdapter<ZhiDaoPosterInfo.PosterItem> {
    @Override
    protected void bindData(BaseViewHolder<ZhiDaoPosterInfo.PosterItem> holder, ZhiDaoPosterInfo.PosterItem data, int position, int pageSize) {
        // dzl feeds the like count and gkl the view count.
        holder.setText(R.id.likeNum, AmountFormatter.formatWan(data.dzl).toUpperCase());
        holder.setText(R.id.tv_gkl, AmountFormatter.formatWan(data.gkl).toUpperCase());
        ImageView imageView = (ImageView) holder.findViewById(R.id.poster_image);

        // Demo items use their local path if it is set, otherwise the bundled visitor demo
        // picture. Other items load tpurl through ImageLoader.getImageUrl, with the small banner
        // holder as the resource.
        if (data.isDemoMode) {
            if (!TextUtils.isEmpty(data.tpLocalPath)) {
                ImageLoader.loadImageWithResource(data.tpLocalPath, imageView, R.mipmap.banner_small_default_holder);
            } else {
                imageView.setImageResource(R.mipmap.poster_visitor_demo_pic);
            }
        } else {
            ImageLoader.loadImageWithResource(ImageLoader.getImageUrl(data.tpurl), imageView, R.mipmap.banner_small_default_holder);
        }
    }

    @Override
    public int getLayoutId(int position) {
        // Every position uses the same layout.
        return R.layout.lanzhi_zhidao_home_item_poster;
    }
}
