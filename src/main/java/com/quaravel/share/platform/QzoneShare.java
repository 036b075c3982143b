/*
 * Builds QZone share requests for text, a local image path or a link, and sends each through
 * BaseShare so the result reaches the caller's listener. Empty required input returns silently
 * before any SDK call.
 */
package com.quaravel.share.platform;

import android.text.TextUtils;

import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QZone;

import com.quaravel.share.ShareListener;

public class QzoneShare extends BaseShare {

    public static void shareText(String text, ShareListener listener) {
        if (TextUtils.isEmpty(text)) return;

        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(1);
        shareParams.setText(text);
        share(QZone.Name, shareParams, listener);
    }

    public static void shareImagePath(String imagePath, ShareListener listener) {
        if (TextUtils.isEmpty(imagePath)) return;

        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(2);
        shareParams.setImagePath(imagePath);
        share(QZone.Name, shareParams, listener);
    }

    public static void shareLink(String title, String text, String url,String imgUrl, String imageUrl, ShareListener listener) {
        // Unlike the QQ link route, a non-empty title is required here. Text is optional and is
        // set only when present.
        if (TextUtils.isEmpty(title)) return;

        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(3);
        shareParams.setTitle(title);
        if (!TextUtils.isEmpty(text)) {
            shareParams.setText(text);
        }
        shareParams.setUrl(url);

        // As with QQ, a local path wins over the remote imageUrl, and with neither no image is
        // attached.
        if (!TextUtils.isEmpty(imgUrl)) {
            shareParams.setImagePath(imgUrl);
        } else if (!TextUtils.isEmpty(imageUrl)){
            shareParams.setImageUrl(imageUrl);
        }
        share(QZone.Name, shareParams, listener);
    }
}
