// Stand-in for JiGuang share's PlatformConfig (not served): the platforms init registers.
package cn.jiguang.share.android.api;

import java.util.HashMap;
import java.util.Map;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

public class PlatformConfig {
    private final Map<String, String[]> platforms = new HashMap<>();

    public PlatformConfig setWechat(String appId, String appSecret) {
        platforms.put(Wechat.Name, new String[]{appId, appSecret});
        platforms.put(WechatMoments.Name, new String[]{appId, appSecret});
        return this;
    }

    public PlatformConfig setQQ(String appId, String appKey) {
        platforms.put(QQ.Name, new String[]{appId, appKey});
        platforms.put(QZone.Name, new String[]{appId, appKey});
        return this;
    }

    public PlatformConfig setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        platforms.put(SinaWeibo.Name, new String[]{appKey, appSecret, redirectUrl});
        return this;
    }

    boolean has(String platformName) {
        return platforms.containsKey(platformName);
    }
}
