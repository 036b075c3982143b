/*
 * Builds ShareParams for Sina Weibo through the JiGuang share SDK and hands them, with the
 * caller's listener, to the inherited share method. Each method sets its own share type code, then
 * attaches an image by one rule: a non-empty path wins, otherwise a non-null bitmap, otherwise
 * none.
 */
package com.quaravel.share.platform;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.weibo.SinaWeibo;

import com.quaravel.share.ShareListener;

public class WeiboShare extends BaseShare {

    public static void shareTextWithImage(String text,String imgUrl,Bitmap img, ShareListener listener) {
        // Empty or null text returns silently without calling the listener; the image stays
        // optional.
        if (TextUtils.isEmpty(text) ) return;

        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(1);
        shareParams.setText(text);

        if (!TextUtils.isEmpty(imgUrl)) {
            shareParams.setImagePath(imgUrl);
        } else if (img != null){
            shareParams.setImageData(img);
        }

        share(SinaWeibo.Name, shareParams, listener);
    }

    public static void shareImage(String text,String imgUrl,Bitmap img, ShareListener listener) {
        // Only a missing image aborts here; text may be empty and is still set.
        if (TextUtils.isEmpty(imgUrl) && img == null) return;

        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(2);
        shareParams.setText(text);

        if (!TextUtils.isEmpty(imgUrl)) {
            shareParams.setImagePath(imgUrl);
        } else if (img != null){
            shareParams.setImageData(img);
        }

        share(SinaWeibo.Name, shareParams, listener);
    }

    /**
     * Nothing is checked here, so empty text or url values reach the SDK as given.
     */
    public static void shareLink(String text, String url,String imgUrl,Bitmap img,ShareListener listener) {

        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(3);
        shareParams.setText(text);
        shareParams.setUrl(url);
        if (!TextUtils.isEmpty(imgUrl)) {
            shareParams.setImagePath(imgUrl);
        } else if (img != null){
            shareParams.setImageData(img);
        }
        share(SinaWeibo.Name, shareParams, listener);
    }
}
