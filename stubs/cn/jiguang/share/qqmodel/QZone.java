// Stand-in for JiGuang share's QZone platform (not served): its name.
package cn.jiguang.share.qqmodel;

public class QZone {
    public static final String Name = "QZone";
}
