/*
 * Static helpers for third-party login through the WeChat and Alipay SDKs. init creates and
 * registers the shared IWXAPI once, loginWx sends an authorization request through it, and destroy
 * detaches and clears it, so init must run before loginWx. loginAlipay runs the Alipay
 * authorization on a new thread and reports the outcome through EventBus instead of returning it.
 */
package com.quaravel.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.quaravel.lib_bean.bean.AuthResult;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.login.alipay.AlipayAuthSigner;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HYXThirdLoginUtil {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Null until init runs and again after destroy; loginWx dereferences it without checking.
     */
    public static IWXAPI api;
    public static final String ALIPAY_PID = "YOUR_ALIPAY_PID";
    public static final String ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID";
    public static final String ALIPAY_TARGET_ID = "aaaa";
    public static final String RSA_PRIVATE = "";
    public static final String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";

    public static void init(Context context){
        // Repeated init calls keep the first instance, so the SDK holds the context passed first.
        if(api == null){
            api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
            api.registerApp(WX_APP_ID);
        }
    }

    public static void loginWx(){
        // When WeChat is not installed, a toast is shown and no request is sent.
        if(!api.isWXAppInstalled()) {
            ToastUtils.showToast("您尚未安装微信");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        api.sendReq(req);
    }

    public static void destroy(){
        if(api != null){
            api.detach();
            api = null;
        }
    }

    public static void loginAlipay(Activity activity, String sign){
        Map<String, String> authInfoMap =
                AlipayAuthSigner.buildAuthInfo(ALIPAY_PID, ALIPAY_APP_ID, ALIPAY_TARGET_ID, true);
        String authInfo = AlipayAuthSigner.buildQueryString(authInfoMap) + "&" +
                AlipayAuthSigner.signParams(
                        authInfoMap, RSA2_PRIVATE, true);
        LogUtil.debug("loginAlipay", "auth = " + authInfo);
        LogUtil.debug("loginAlipay", "sign = " + sign);
        // Success posts the AuthResult itself, and any other outcome posts an EventMessage with
        // code 301, so subscribers must listen for both types.
        Runnable authRunnable = () -> {
            AuthTask authTask = new AuthTask(activity);
            Map<String, String> result = authTask.authV2(sign, true);
            AuthResult authResult = new AuthResult(result, true);
            String resultStatus = authResult.getResultStatus();

            // resultStatus 为“9000”且 resultCode 为“200”时视为授权成功
            if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                authResult.getAuthCode();
                EventBus.getDefault().post(authResult);
            } else{
                // 其他状态值则为授权失败
                EventBus.getDefault().post(new EventMessage<String>(301, "授权失败"));
            }
        };
        // 在子线程中发起授权
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

}
