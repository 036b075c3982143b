/*
 * Builds WeChat chat share requests for text, a Bitmap, a local image path or a link, each sent
 * through BaseShare so results reach the caller's listener. The methods match WechatMomentsShare
 * step for step and differ only in the platform name passed to the SDK. Missing main input returns
 * before any SDK call.
 */
package com.quaravel.share.platform;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.quaravel.share.ShareListener;

public class WechatShare extends BaseShare {
    // 将text分享到微信
    public static void shareText(String text, ShareListener listener) {
        if (TextUtils.isEmpty(text)) return;

        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(1);
        shareParams.setText(text);
        share(Wechat.Name, shareParams, listener);
    }

    // 分享图片，仅支持Bitmap
    public static void shareBitmap(Bitmap bitmap, ShareListener listener) {
        // With a null bitmap nothing is shared and the listener is not called.
        if (bitmap == null) return;

        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(2);
        shareParams.setImageData(bitmap);
        share(Wechat.Name, shareParams, listener);
    }

    // 分享图片，仅支持本地图片路径
    public static void shareImagePath(String imagePath, ShareListener listener) {
        if (TextUtils.isEmpty(imagePath)) return;

        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(2);
        shareParams.setImagePath(imagePath);

        share(Wechat.Name, shareParams, listener);
    }

    public static void shareLink(String title, String text, String url,String imgUrl,Bitmap img,ShareListener listener) {
        // The link is dropped only when both title and text are empty. For example, title "A" with
        // a null text still proceeds with that title.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) return;

        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(3);
        shareParams.setTitle(title);
        shareParams.setText(text);
        shareParams.setUrl(url);

        // 图片路径优先，否则使用Bitmap
        if (!TextUtils.isEmpty(imgUrl)) {
            shareParams.setImagePath(imgUrl);
        } else if (img != null){
            shareParams.setImageData(img);
        }

        share(Wechat.Name, shareParams, listener);
    }
}
