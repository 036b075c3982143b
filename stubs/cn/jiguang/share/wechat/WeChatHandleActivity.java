// Stand-in for JiGuang share's WeChatHandleActivity (not served): the activity WeChat calls back
// into, which the app's WXEntryActivity extends.
package cn.jiguang.share.wechat;

import android.app.Activity;

public class WeChatHandleActivity extends Activity {
}
