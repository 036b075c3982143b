/*
 * Receives WeChat SDK callbacks for login and sharing, and turns a successful login into a
 * WXUserInfo event. onCreate hands the launching intent to HYXThirdLoginUtil.api, which calls back
 * onResp. For a login response, the one-time code goes to requestAccessToken. Its token and openid
 * feed fetchUserInfo, and the parsed profile is posted on the default EventBus. Denied or
 * cancelled responses post an EventMessage with code 301 instead, and share results, network
 * failures and incomplete tokens simply finish the activity.
 */
package com.rensarix.lanzhi.cmcc.wxapi;

import android.os.Bundle;
import android.util.Log;

import cn.jiguang.share.wechat.WeChatHandleActivity;

import com.google.gson.Gson;
import com.quaravel.lib_bean.bean.WXUserInfo;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.login.HYXThirdLoginUtil;
import com.quaravel.login.bean.AccessToken;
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

public class WXEntryActivity extends WeChatHandleActivity implements IWXAPIEventHandler {

    /**
     * Compared with resp.getType() in the ERR_OK branch to tell a login response from a share
     * response.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this as the handler makes the SDK dispatch the parsed request or response to
        // onReq or onResp; without it no callback reaches this activity.
        HYXThirdLoginUtil.api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

        Log.e("WXEntryActivity", "onResp:------>");
        Log.e("WXEntryActivity", "error_code:---->" + resp.errCode);

        // Only the ERR_OK branch uses the type. Error codes other than the three cased ones match
        // no branch, and nothing here finishes the activity for them.
        int type = resp.getType();
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //发送被拒绝
                EventBus.getDefault().post(new EventMessage<Object>(301, ""));
                finish();
                // 无 break，继续执行取消分支
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //发送取消
                EventBus.getDefault().post(new EventMessage<Object>(301, ""));
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    //发送成功
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    String code = authResp.code; //即为所需的code
                    requestAccessToken(code);
                } else if (type == RETURN_MSG_TYPE_SHARE) {
                    //分享结果
                    finish();
                }
                break;
        }
    }

    /**
     * 请求AccessToken
     */
    private void requestAccessToken(String code) {
        OkHttpClient client = new OkHttpClient();
        String url = "" + code + "&grant_type=authorization_code";

        // No method is set on the builder, so OkHttp sends this as a GET with the code and
        // grant_type in the query string.
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = client.newCall(request);
        // enqueue runs the call on OkHttp's dispatcher threads, so onResp returns at once and both
        // callbacks run off the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //获取openId 获取到微信信息
                String responseInfo = response.body().string();
                // Gson yields null for an empty body. A null object or a missing access_token or
                // openid ends the flow here without posting any event.
                AccessToken accessToken = new Gson().fromJson(responseInfo, AccessToken.class);
                if (accessToken == null || accessToken.getAccess_token() == null
                        || accessToken.getOpenid() == null) {
                    finish();
                } else {
                    fetchUserInfo(accessToken.getAccess_token(), accessToken.getOpenid());
                }
            }
        });
    }

    /**
     * 获取微信用户信息
     *
     * @param openId
     */
    private void fetchUserInfo(String accessToken, String openId) {
        OkHttpClient client = new OkHttpClient();
        // The token and openid travel as form fields in a POST body rather than in the URL.
        FormBody form = new FormBody.Builder()
                .add("access_token", accessToken)
                .add("openid", openId)
                .build();
        Request request = new Request.Builder()
                .url("https://api.weixin.qq.com/sns/userinfo")
                .post(form)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish();
            }

            // 请求成功，获取微信的个人信息
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseInfo = response.body().string();
                WXUserInfo userInfo = new Gson().fromJson(responseInfo, WXUserInfo.class);
                // Subscribers to WXUserInfo on the default bus receive the parsed profile; within
                // this class this is the only place a successful login is reported.
                EventBus.getDefault().post(userInfo);
                finish();
            }
        });
    }

}
