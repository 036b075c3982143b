/*
 * Builds WeChat Moments share requests for text, an in-memory Bitmap, a local image path or a
 * link. Each request goes through BaseShare, so the outcome reaches the caller's ShareListener.
 * Each method checks its main input first and returns without calling the SDK or the listener when
 * that input is missing.
 */
package com.quaravel.share.platform;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.WechatMoments;

import com.quaravel.share.ShareListener;

public class WechatMomentsShare extends BaseShare {

    // 将text分享到朋友圈
    public static void shareText(String text, ShareListener listener) {
        if (TextUtils.isEmpty(text)) return;

        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(1);
        shareParams.setText(text);
        share(WechatMoments.Name, shareParams, listener);
    }

    // 分享图片，仅支持Bitmap
    public static void shareBitmap(Bitmap bitmap, ShareListener listener) {
        // A null bitmap returns silently, so the null-listener check in BaseShare is never
        // reached.
        if (bitmap == null) return;

        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(2);
        shareParams.setImageData(bitmap);
        share(WechatMoments.Name, shareParams, listener);
    }

    // 分享图片，仅支持本地图片路径
    public static void shareImagePath(String imagePath, ShareListener listener) {
        if (TextUtils.isEmpty(imagePath)) return;

        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(2);
        shareParams.setImagePath(imagePath);
        share(WechatMoments.Name, shareParams, listener);
    }

    public static void shareLink(String title, String text, String url,String imgUrl,Bitmap img, ShareListener listener) {
        // Returns only when title and text are both empty. A title alone or text alone is enough,
        // and url may be empty.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) return;

        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(3);
        shareParams.setTitle(title);
        shareParams.setText(text);
        shareParams.setUrl(url);
        // The local path is preferred over the Bitmap. When imgUrl is empty and img is null, the
        // link is shared with no thumbnail.
        if (!TextUtils.isEmpty(imgUrl)) {
            shareParams.setImagePath(imgUrl);
        } else if (img != null) {
            shareParams.setImageData(img);
        }
        share(WechatMoments.Name, shareParams, listener);
    }
}
