/*
 * Facade for JShare-based social sharing. init builds a PlatformConfig from whichever WeChat, QQ
 * and Weibo credentials are complete and hands it to JShareInterface. The share methods then
 * dispatch on a platform string to the per-platform classes, which report results through the
 * caller's ShareListener via BaseShare. The QQ text route and the SMS route only launch an Intent
 * and never call the listener. A platform string that matches no case does nothing, and a null one
 * makes the switch throw NullPointerException.
 */
package com.quaravel.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.weibo.SinaWeibo;

import com.quaravel.login.HYXThirdLoginUtil;
import com.quaravel.share.platform.QqShare;
import com.quaravel.share.platform.QzoneShare;
import com.quaravel.share.platform.WechatMomentsShare;
import com.quaravel.share.platform.WechatShare;
import com.quaravel.share.platform.WeiboShare;

public class HyxShare {
    public static void init(Context context) {
        // Hands the SDK the application context and fixed credentials for all three platforms,
        // including the Weibo default OAuth redirect page.
        init(context.getApplicationContext(),
                // wx
                "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET",
                // qq
                "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY",
                // weibo
                "YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "https://api.weibo.com/oauth2/default.html"
        );
        // Login setup receives the caller's original context, not the application context, and
        // runs only after sharing has been initialized.
        HYXThirdLoginUtil.init(context);
    }

    public static void init(Context context, String wechatAppId, String wechatAppSecret, String qqAppId, String qqAppKey, String weiboAppKey, String weiboAppSecret, String weiboRedirectUrl) {
        JShareInterface.setDebugMode(false);
        PlatformConfig platformConfig = new PlatformConfig();

        // A platform is registered only when every one of its credentials is non-empty. For
        // example, a WeChat id with an empty secret leaves WeChat unconfigured while QQ and Weibo
        // are still set.
        if (!TextUtils.isEmpty(wechatAppId) && !TextUtils.isEmpty(wechatAppSecret)) {
            platformConfig.setWechat(wechatAppId, wechatAppSecret);
        }

        if (!TextUtils.isEmpty(qqAppId) && !TextUtils.isEmpty(qqAppKey)) {
            platformConfig.setQQ(qqAppId, qqAppKey);
        }

        // Weibo needs three values, so an empty redirect URL alone is enough to skip it.
        if (!TextUtils.isEmpty(weiboAppKey) && !TextUtils.isEmpty(weiboAppSecret) && !TextUtils.isEmpty(weiboRedirectUrl)) {
            platformConfig.setSinaWeibo(weiboAppKey, weiboAppSecret, weiboRedirectUrl);
        }

        // The SDK is initialized even when no platform passed its check, in which case the config
        // is empty.
        JShareInterface.init(context, platformConfig);
    }

    /**
     * Each validity check passes one platform name to JShareInterface.isClientValid and returns
     * its answer unchanged.
     */
    public static boolean isWechatValid() {
        return JShareInterface.isClientValid(Wechat.Name);
    }

    public static boolean isQQValid() {
        return JShareInterface.isClientValid(QQ.Name);
    }

    public static boolean isQZoneValid() {
        return JShareInterface.isClientValid(QZone.Name);
    }

    public static boolean isWeiboValid() {
        return JShareInterface.isClientValid(SinaWeibo.Name);
    }

    /**
     * share txt
     *
     * @param platform wechat moments qq weibo qzone sms
     */
    public static void shareTxt(String platform,Context context,String txt,String imgUrl,Bitmap img,ShareListener listener) {
        // The weibo route also forwards imgUrl or img, and the other routes ignore both. The qq
        // route skips the SDK and opens QQ through an Intent, and sms opens the SMS composer.
        // Neither of those two calls the listener.
        switch (platform) {
            case "wechat":
                WechatShare.shareText(txt, listener);
                break;
            case "moments":
                WechatMomentsShare.shareText(txt, listener);
                break;
            case "qq":
                QqShare.shareTextIntent(context,txt);
                break;
            case "weibo":
                WeiboShare.shareTextWithImage(txt,imgUrl,img,listener);
                break;
            case "qzone":
                QzoneShare.shareText(txt, listener);
                break;
            case "sms":
                shareSms(context,txt);
                break;
        }
    }

    /**
     * only support url
     *
     * @param platform wechat moments qq qzone weibo
     */
    public static void shareUrl(String platform, String title, String text, String url, String imgUrl, Bitmap img, String imageUrl, ShareListener listener) {
        // The WeChat routes take a Bitmap as the image fallback, and the QQ and QZone routes take
        // the remote imageUrl instead. Weibo drops the title. There is no sms case here.
        switch (platform) {
            case "wechat":
                WechatShare.shareLink(title, text, url, imgUrl, img, listener);
                break;
            case "moments":
                WechatMomentsShare.shareLink(title, text, url, imgUrl, img, listener);
                break;
            case "qq":
                QqShare.shareLink(title, text, url, imgUrl, imageUrl, listener);
                break;
            case "qzone":
                QzoneShare.shareLink(title, text, url, imgUrl, imageUrl, listener);
                break;
            case "weibo":
                WeiboShare.shareLink(text, url, imgUrl, img, listener);
                break;
        }
    }

    /**
     *
     * @param platform wechat moments qq weibo
     */
    public static void shareImg(String platform,String text,Bitmap img, ShareListener listener) {
        // The weibo route sends text along with the bitmap, and the WeChat routes ignore text. qq
        // throws RuntimeException, and qzone or any other name does nothing.
        switch (platform) {
            case "wechat":
                WechatShare.shareBitmap(img, listener);
                break;
            case "moments":
                WechatMomentsShare.shareBitmap(img, listener);
                break;
            case "qq":
                throw new RuntimeException("can't share img by QQ in this way");
            case "weibo":
                WeiboShare.shareImage(text,null,img,listener);
                break;
        }
    }

    /**
     *
     * @param platform wechat moments qq weibo qzone
     */
    public static void shareImg(String platform,String text,String imgUrl, ShareListener listener) {
        // This path-based overload handles all five platforms and uses text only for Weibo. A
        // literal null third argument is ambiguous between the two shareImg overloads and will not
        // compile without a cast.
        switch (platform) {
            case "wechat":
                WechatShare.shareImagePath(imgUrl, listener);
                break;
            case "moments":
                WechatMomentsShare.shareImagePath(imgUrl, listener);
                break;
            case "qq":
                QqShare.shareImagePath(imgUrl, listener);
                break;
            case "weibo":
                WeiboShare.shareImage(text,imgUrl,null,listener);
                break;
            case "qzone":
                QzoneShare.shareImagePath(imgUrl, listener);
                break;
        }
    }

    public static void shareSms(Context context, String txt) {
        // smsto: with no number opens the composer with no recipient. NEW_TASK lets a non-Activity
        // context start it, and startActivity throws ActivityNotFoundException if nothing handles
        // ACTION_SENDTO.
        Uri uri = Uri.parse("smsto:");
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", txt);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }
}
