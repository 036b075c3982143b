// Stand-in for JiGuang share's SinaWeibo platform (not served): its name.
package cn.jiguang.share.weibo;

public class SinaWeibo {
    public static final String Name = "SinaWeibo";
}
