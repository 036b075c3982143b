/*
 * Receives WeChat SDK callbacks: onCreate hands the launching intent to the shared API object,
 * which calls back into onResp. A successful authorization exchanges the returned code for an
 * access token and openid over HTTP. It then fetches the user profile and posts the parsed
 * WXUserInfo on the default EventBus. A denied or cancelled authorization posts an EventMessage
 * with code 301 instead. The activity finishes after a share response, after a denial or cancel,
 * after either request fails, when the token reply lacks fields, or once the profile is posted.
 * Other error codes leave it open.
 */
package com.rensarix.lanzhi.wxapi;

import android.os.Bundle;
import android.util.Log;

import cn.jiguang.share.wechat.WeChatHandleActivity;

import com.google.gson.Gson;
import com.quaravel.lib_bean.bean.WXUserInfo;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.login.HYXThirdLoginUtil;
import com.quaravel.login.bean.AccessToken;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调
 */
public class WXEntryActivity extends WeChatHandleActivity implements IWXAPIEventHandler {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the activity is set up before handleIntent dispatches the
        // intent to onReq or onResp on this handler.
        HYXThirdLoginUtil.api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("WXEntryActivity", "onResp:------>");
        Log.e("WXEntryActivity", "error_code:---->" + resp.errCode);
        int type = resp.getType();
        // ERR_AUTH_DENIED falls through to ERR_USER_CANCEL, so both post the same 301 event and
        // finish; unlisted codes do nothing.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The cast to SendAuth.Resp is reached only when the type is the auth command.
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    //授权登录
                    getAccessToken(((SendAuth.Resp) resp).code);
                } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    //微信分享
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //授权失败
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                EventBus.getDefault().post(new EventMessage<>(301, "授权失败"));
                finish();
                break;
            default:
                break;
        }
    }

    private void getAccessToken(String code) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // Builds a GET to the OAuth access_token endpoint, passing the app id, secret and one-time
        // code with grant_type authorization_code.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID" +
                "&secret=YOUR_WECHAT_APP_SECRET" +
                "&code=" + code +
                "&grant_type=authorization_code";
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs these callbacks on an OkHttp background thread, so finish and the follow-up
        // request are called from there.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Gson gson = new Gson();
                // Gson returns null for an empty body, which the check below handles the same way
                // as a reply without access_token or openid.
                AccessToken accessToken = gson.fromJson(result, AccessToken.class);
                if (accessToken == null || accessToken.getAccess_token() == null
                        || accessToken.getOpenid() == null) {
                    finish();
                } else {
                    //获取openid和access_token
                    String access_token = accessToken.getAccess_token();
                    String openid = accessToken.getOpenid();
                    // Chains the second request, so the activity stays open until the profile
                    // reply or its failure arrives.
                    getUserInfo(access_token, openid);
                }
            }
        });
    }

    /**
     * 获取微信的个人信息
     */
    private void getUserInfo(String access_token, String openId) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        String url = "https://api.weixin.qq.com/sns/userinfo";

        // Unlike the token call, token and openid travel as form fields in a POST body.
        FormBody requestBody = new FormBody.Builder()
                .add("access_token", access_token)
                .add("openid", openId)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Gson gson = new Gson();
                WXUserInfo wxInfo = gson.fromJson(result, WXUserInfo.class);
                // Subscribers receive the profile by its WXUserInfo type, separate from the 301
                // EventMessage used for failure.
                EventBus.getDefault().post(wxInfo);
                finish();
            }
        });
    }

}
