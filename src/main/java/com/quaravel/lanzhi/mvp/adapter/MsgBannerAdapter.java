package com.quaravel.lanzhi.mvp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.data.bean.MsgImgInfoBean;
import com.quaravel.libs.common.glide.ImageLoader;
import com.rensarix.lib_widget.view.RoundAngleImageView;
import com.zhpan.bannerview.a_2;
import com.zhpan.bannerview.b_2;

import kotlin.text.StringsKt;

/**
 * 消息banner图
 */
public final class MsgBannerAdapter extends a_2<MsgImgInfoBean> {

    @Override
    public int a(int viewType) {
        return R.layout.msg_banner_item_layout;
    }

    @Override
    protected void a(b_2<MsgImgInfoBean> holder, MsgImgInfoBean item, int position, int pageSize) {
        RoundAngleImageView view = holder != null ? (RoundAngleImageView) holder.a(R.id.ivMessageImage) : null;
        // The result of getUrlOrPath goes to loadFileImage or loadImage depending on getCode(). A
        // null item passes null to the loader.
        if (StringsKt.equals(item != null ? item.getCode() : null, "1", false)) {
            ImageLoader.loadFileImage(item != null ? item.getUrlOrPath() : null, (ImageView) view, 0, 0);
        } else {
            ImageLoader.loadImage(item != null ? item.getUrlOrPath() : null, (ImageView) view);
        }

        TextView textView = holder != null ? (TextView) holder.a(R.id.tv_xxnr) : null;
        if (textView != null) {
            String xxnr = item != null ? item.getXxnr() : null;
            // Null text becomes "", so the label is cleared instead of keeping an earlier message.
            textView.setText(xxnr != null ? xxnr : "");
        }
    }
}
