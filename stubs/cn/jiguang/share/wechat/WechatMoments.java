// Stand-in for JiGuang share's WechatMoments platform (not served): its name.
package cn.jiguang.share.wechat;

public class WechatMoments {
    public static final String Name = "WechatMoments";
}
