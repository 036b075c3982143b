/*
 * Binds banner pages for MsgImgInfoBean items into msg_banner_item_layout. The picture is loaded
 * as a local file or as a remote URL depending on the item's code, and the text line is filled
 * from xxnr. The expressions tolerate a null holder and a null item.
 */
package com.quaravel.lanzhi.mvp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.data.bean.MsgImgInfoBean;
import com.quaravel.libs.common.glide.ImageLoader;
import com.rensarix.lib_widget.view.RoundAngleImageView;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import kotlin.text.StringsKt;

/**
 * 消息banner图
 */
public final class MsgBannerAdapter extends BaseBannerAdapter<MsgImgInfoBean> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.msg_banner_item_layout;
    }

    @Override
    protected void bindData(BaseViewHolder<MsgImgInfoBean> holder, MsgImgInfoBean item, int position, int pageSize) {
        RoundAngleImageView view = holder != null ? (RoundAngleImageView) holder.findViewById(R.id.ivMessageImage) : null;
        // Case-sensitive, null-safe comparison. Only a code of exactly "1" loads getUrlOrPath as a
        // local file; null items and any other code go through the placeholder URL loader.
        if (StringsKt.equals(item != null ? item.getCode() : null, "1", false)) {
            ImageLoader.loadFileImage(item != null ? item.getUrlOrPath() : null, (ImageView) view, 0, 0);
        } else {
            ImageLoader.loadImageWithPlaceholder(item != null ? item.getUrlOrPath() : null, (ImageView) view);
        }

        TextView textView = holder != null ? (TextView) holder.findViewById(R.id.tv_xxnr) : null;
        if (textView != null) {
            String xxnr = item != null ? item.getXxnr() : null;
            // A null xxnr becomes an empty string, so a recycled page does not keep the previous
            // page's text.
            textView.setText(xxnr != null ? xxnr : "");
        }
    }
}
