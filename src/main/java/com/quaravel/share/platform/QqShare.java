/*
 * Shares to QQ in two ways. Text goes straight to the QQ app through an explicit Intent with no
 * listener. Image paths and links go through BaseShare and the JShare SDK, and their results reach
 * the listener.
 */
package com.quaravel.share.platform;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;

import com.quaravel.share.ShareListener;

public class QqShare extends BaseShare {
    public static void shareTextIntent(Context context,String txt) {
        // A null context or empty text returns silently without starting anything.
        if (context == null) return;
        if (TextUtils.isEmpty(txt)) return;

        Intent shareIntent = new Intent();
        shareIntent.setType("text/plain"); // 分享文本
        shareIntent.setAction(Intent.ACTION_SEND); // 动作
        shareIntent.putExtra(Intent.EXTRA_TEXT, txt); // 内容
        // The explicit component points the send intent at QQ's own entry activity rather than any
        // app that accepts plain text.
        ComponentName componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        shareIntent.setComponent(componentName);
        // NEW_TASK is set on whichever intent is started, because the context passed in may not be
        // an Activity.
        Intent chooserIntent = Intent.createChooser(shareIntent, "选择分享途径");
        if (chooserIntent == null) {
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(shareIntent);
        } else {
            chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooserIntent);
        }
    }

    public static void shareImagePath(String imagePath, ShareListener listener) {
        if (TextUtils.isEmpty(imagePath)) return;

        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(2);
        shareParams.setImagePath(imagePath);
        share(QQ.Name, shareParams, listener);
    }

    public static void shareLink(String title, String text, String url,String imgUrl,String imageUrl, ShareListener listener) {
        // Returns early only when both title and text are empty. A link with a title but no text
        // still goes out, and url is not checked.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) return;

        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(3);
        shareParams.setTitle(title);
        shareParams.setText(text);
        shareParams.setUrl(url);

        // A local image path takes precedence over the remote imageUrl. With neither, the link is
        // shared without an image.
        if (!TextUtils.isEmpty(imgUrl)) {
            shareParams.setImagePath(imgUrl);
        } else if (!TextUtils.isEmpty(imageUrl)){
            shareParams.setImageUrl(imageUrl);
        }
        share(QQ.Name, shareParams, listener);
    }
}
